/*
 * Each claim failure starts a fresh mission load, and the error message is never shown.
 */
package com.calvotia.read.ui.reward

/**
 * 收集领取失败流
 */
internal suspend fun TabRewardsFragmentV2.collectClaimFailedFlow() {
    missionsViewModel.claimFailedFlow.collect { errorMessage ->
        // 重新加载任务列表
        missionsViewModel.loadMissions()
    }
}
