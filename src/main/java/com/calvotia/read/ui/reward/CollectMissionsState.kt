/*
 * Collects missionsFlow, suspending the caller until the flow completes or the coroutine is
 * cancelled.
 */
package com.calvotia.read.ui.reward

internal suspend fun TabRewardsFragment.collectMissionsState() {
    missionsViewModel.missionsFlow.collect { missionsState -> }
}
