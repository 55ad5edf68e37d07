package com.calvotia.read.ui.reward

import com.calvotia.common.view.showDialogSafely
import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import dialog.ClaimDialogFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
internal class H5ClaimFailedCollector(private val fragment: TabRewardsFragmentV2) :
    FlowCollector<Any?> {
    /**
     * Shows a retry dialog for a failed H5 claim, so value must be a DailyBean.
     */
    override suspend fun emit(value: Any?) {
        (value as MissionsBean.DailyBean).let {
            Logger2.log(
                "TabRewardsFragmentV2",
                "showH5ClaimFailedDialog 展示 showH5ClaimFailedDialog"
            )
            // Fall back to the first progress task that has rewards
            val progressTask = it.progress_task
                ?: fragment.missionsViewModel.missionsBean?.progress_tasks?.firstOrNull { task ->
                    task.rewards().isNotEmpty()
                }
            // Retry claims the same bean with claimNow true. If no progress task has rewards,
            // progressTask is null and no task id is passed.
            val dialogData = H5ClaimDialogData(
                title = fragment.getString(R.string.sign_bonus),
                cta = fragment.getString(R.string.sign_check),
                state = H5ClaimResultState.FAILED,
                taskTitle = it.title ?: "",
                bonusText = com.mbridge.msdk.activity.a_2.k(it.bonus, "+"),
                ctaText = fragment.getString(R.string.sign_claim_retry),
                progressTask = progressTask,
                action = {
                    fragment.missionsViewModel.claimTask(it, true)
                }
            )
            // A fresh, empty holder is created for each dialog.
            val h5ClaimData = Ref.ObjectRef<H5ClaimDialogData>()
            showDialogSafely(
                fragment, "TabRewardsFragmentV2",
                ClaimDialogFactory(
                    fragment,
                    dialogData,
                    progressTask?.taskId(),
                    h5ClaimData,
                    7
                )
            )
        }
    }
}
