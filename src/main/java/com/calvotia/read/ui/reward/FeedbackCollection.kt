/*
 * Turns reward feedback events into UI. Success events start the coin animation, plain messages
 * show the notification without a bonus, and bonus events show it with the coin amount. Collection
 * suspends the caller for as long as the flow stays active.
 */
package com.calvotia.read.ui.reward

import android.view.View

/**
 * 收集反馈事件流
 */
internal suspend fun TabRewardsFragmentV2.collectFeedbackFlow() {
    missionsViewModel.feedbackFlow.collect { event ->
        when (event) {
            is MissionsViewModel.RewardFeedbackEvent.ShowSuccess -> {
                // 显示成功动画
                showSuccessAnimation(event.coins, event.callbackUrl)
            }
            is MissionsViewModel.RewardFeedbackEvent.ShowMessage -> {
                // 显示任务通知
                binding.apply {
                    showTaskNotification(
                        feedbackSection = feedbackSection,
                        taskMessage = taskMessage,
                        bonusValue = bonusValue,
                        message = event.message,
                        showBonus = false
                    )
                }
            }
            is MissionsViewModel.RewardFeedbackEvent.ShowWithBonus -> {
                // 显示带奖励的任务通知
                binding.apply {
                    // Before showTaskNotification runs, the section is made visible and filled
                    // with the base message and "+coins". The call then gets a composed message:
                    // for example, bonusCount 3 and bonusCoins 50 give "看3章升50金币已到账".
                    feedbackSection.visibility = View.VISIBLE
                    taskMessage.text = event.baseMessage
                    bonusValue.text = "+${event.bonusCoins}"
                    showTaskNotification(
                        feedbackSection = feedbackSection,
                        taskMessage = taskMessage,
                        bonusValue = bonusValue,
                        message = "看${event.bonusCount}章升${event.bonusCoins}金币已到账",
                        showBonus = true
                    )
                }
            }
        }
    }
}
