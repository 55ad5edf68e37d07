/*
 * Applies each successful rewards result. It stores the video-account flag, then refreshes
 * visibility, checks the all-completed bonus, syncs check-in data for non-video accounts and
 * updates the coin display. A failure shows a toast.
 */
package com.calvotia.read.ui.reward

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 收集奖励流
 */
internal suspend fun TabRewardsFragmentV2.collectRewardsFlow() {
    missionsViewModel.rewardsFlow.collect { result ->
        result.onSuccess { rewardData ->
            // 检查是否是视频号用户
            isVideoAccount = rewardData.isVideoAccount

            // 更新视图显示
            updateRewardsViewVisibility()

            // 检查是否所有任务都完成
            checkAndShowAllCompletedReward(rewardData)

            // 更新签到数据
            if (!rewardData.isVideoAccount) {
                // updateData runs in its own coroutine on the view lifecycle scope, so this
                // collector does not wait for it.
                viewLifecycleOwner.lifecycleScope.launch {
                    checkInViewModel.updateData(
                        rewardData.continuousLetterDays,
                        rewardData.isContinuousLetterSigned
                    )
                }
            }

            // 更新金币显示
            missionsViewModel.updateCoinsDisplay(rewardData.readerInfo.total)
        }.onFailure {
            toast("获取任务数据失败")
        }
    }
}
