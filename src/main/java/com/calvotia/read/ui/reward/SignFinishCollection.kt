/*
 * Each check-in finish event starts a fresh rewards load.
 */
package com.calvotia.read.ui.reward

/**
 * 收集完成事件流
 */
internal suspend fun TabRewardsFragmentV2.collectSignFinishFlow() {
    checkInViewModel.finishEvent.collect {
        missionsViewModel.loadRewards()
    }
}
