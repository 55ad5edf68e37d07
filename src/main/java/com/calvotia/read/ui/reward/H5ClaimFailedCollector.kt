/*
 * Collects H5 claim failures, turning each emitted daily bean into a failed-state result dialog
 * that offers a retry. The dialog's progress section uses the bean's own progress task, else one
 * taken from the loaded missions. It may have no progress task when neither exists.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.showDialogSafely
import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
internal class H5ClaimFailedCollector(private val fragment: TabRewardsFragmentV2) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as MissionsBean.DailyBean).let {
            Logger2.log(
                "TabRewardsFragmentV2",
                "showH5ClaimFailedDialog 展示 showH5ClaimFailedDialog"
            )
            // Fall back to the first progress task that has rewards
            val progressTask = it.progress_task
                ?: fragment.missionsViewModel.missionsBean?.progress_tasks?.firstOrNull { task ->
                    task.progress.isNotEmpty()
                }
            // The task name falls back to an empty string, and the bonus text is the bean's bonus
            // with a plus in front, so 50 becomes +50.
            val dialogData = H5ClaimResultDialogConfig(
                title = fragment.getString(R.string.sign_bonus),
                desc = fragment.getString(R.string.sign_check),
                resultState = H5ClaimResultState.FAILED,
                taskName = it.title ?: "",
                taskBonusText = "+" + it.bonus,
                actionText = fragment.getString(R.string.sign_claim_retry),
                progressTask = progressTask,
                onActionClick = ClaimFailedDialogAction(it, fragment)
            )
            // An empty Job holder is shared between the dialog and its dismiss listener, which
            // receives the same ref with type 4.
            val h5ClaimData = Ref.ObjectRef<Job?>()
            fragment.showDialogSafely("TabRewardsFragmentV2") { activity ->
                H5ClaimResultDialog(activity, fragment, dialogData, progressTask?.id, h5ClaimData).apply {
                    setOnDismissListener(DialogDismissListener(h5ClaimData, 4))
                }
            }
        }
    }
}
