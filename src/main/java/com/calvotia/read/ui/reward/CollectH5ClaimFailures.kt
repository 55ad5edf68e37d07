/*
 * Marks the H5 claim-reward flow failed for each failure message, wrapping the message in an
 * Exception.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectH5ClaimFailures() {
    viewModel.failureFlow.collect { message ->
        rewardFlowTracker.markFlowFailed(
            ReadTracking.FLOW_H5_TASK_CLAIM_REWARD,
            Exception(message)
        )
    }
}
