/*
 * Pushes each claim state into the points-detail sheet between start and success tracking events,
 * so an update that throws records no success.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragmentV2.collectClaimState() {
    viewModel.claimFlow.collect { state ->
        analyticsTracker.trackFlowStart(ReadTracking.FLOW_POINTS_DETAIL_CLAIM_BIND)
        UserPointDetailBottomSheetState.updateClaimState(
            root = binding.userPointDetailSheet.root,
            state = state
        )
        analyticsTracker.trackFlowSuccess(ReadTracking.FLOW_POINTS_DETAIL_CLAIM_BIND)
    }
}
