/*
 * Collects reward feedback events for the rewards fragment. Events that ask for no dialog show a
 * bonus toast on the main thread and stop there. All other events build a success dialog config
 * whose description is the bonus in coins and whose task row shows the next task, or the completed
 * one when there is no next. The dialog is shown through showDialogSafely, and it shares one Job
 * reference with its dismiss listener.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.showDialogSafely
import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.utils.ShowToastTask
import com.calvotia.read.utils.ThreadUtils
import app.util.LogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class RewardFeedbackEventCollector(private val fragment: TabRewardsFragmentV2) :
    FlowCollector<RewardFeedbackUiEvent> {
    override suspend fun emit(p1: RewardFeedbackUiEvent) {
        fragment.run {
            if (!p1.shouldShowRewardDialog) {
                LogUtils.logDebugTagged(TabRewardsFragmentV2.TAG, "rewardFeedbackUiEvent 展示 toast")
                ThreadUtils.runOnMainThread(ShowToastTask(p1.bonus))
                // Returning early keeps the toast path from also opening the dialog.
                return
            }
            LogUtils.logDebugTagged(TabRewardsFragmentV2.TAG, "rewardFeedbackUiEvent 展示 showH5ClaimSuccessDialog")
            val progressTask = p1.progressTask
            val completedTask: MissionsBean.DailyBean = p1.completedTask
            val nextTask: MissionsBean.DailyBean? = p1.nextTask
            // This is always true here because of the check above, so the action button passes
            // true to onMissionClick.
            val shouldShowRewardDialog = p1.shouldShowRewardDialog
            TabRewardsFragmentV2.Companion
            // With nextTask null, the completed task's title and bonus are shown, and the action
            // button does nothing.
            val task = nextTask ?: completedTask

            val dialog = H5ClaimResultDialogConfig(
                title = getString(R.string.rewardstoe_claim_success),
                desc = "+${p1.bonus} ${
                    this.requireContext().getString(
                        R.string.task_commom_coins
                    )
                }",
                resultState = H5ClaimResultState.SUCCESS,
                taskName = task.title ?: "",
                taskBonusText = "+${task.bonus}",
                actionText = getString(R.string.rewardstoe_detain),
                progressTask = progressTask,
                // Continuing goes on to the next task, if there is one.
                onActionClick = { nextTask?.let { onMissionClick(it, shouldShowRewardDialog) } },
            )
            // One Ref object goes to both the dialog and its dismiss listener, so a Job one of
            // them stores is seen by the other.
            val dialogRef = Ref.ObjectRef<Job?>()
            this.showDialogSafely(
                TabRewardsFragmentV2.TAG
            ) {
                H5ClaimResultDialog(it, this, dialog, progressTask?.id, dialogRef).apply {
                    // Dismissal goes through DialogDismissListener with kind 4, reading the same
                    // dialogRef.
                    setOnDismissListener(DialogDismissListener(dialogRef, 4))
                }
            }

        }


    }
}
