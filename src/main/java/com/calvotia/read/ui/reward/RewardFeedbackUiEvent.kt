/*
 * An immutable event carrying a completed task's bonus, its optional next task and progress, and a
 * flag for showing the reward dialog.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.ProgressTask
import com.calvotia.read.model.entity.MissionsBean

data class RewardFeedbackUiEvent(
    val bonus: Int,
    val completedTask: MissionsBean.DailyBean,
    val nextTask: MissionsBean.DailyBean?,
    val progressTask: ProgressTask?,
    val shouldShowRewardDialog: Boolean
)
