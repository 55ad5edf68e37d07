/*
 * Shows each feedback message as failed reward feedback with no amount.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectRewardFeedback() {
    viewModel.feedbackFlow.collect { message ->
        showRewardFeedback(
            amount = null,
            status = RewardFeedback.Status.FAILED,
            message = message
        )
    }
}
