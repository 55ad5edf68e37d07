/*
 * Turns each reward feedback event into UI. A successful claim opens a success dialog describing
 * the task and the coins, and a failed one posts a toast with the amount on the main thread. The
 * dialog text prefers the fallback bean over the daily bean when one is set, while the action
 * built for the dialog receives both.
 */
package com.calvotia.read.ui.reward

import androidx.compose.material3.f2_2
import com.calvotia.common.view.showDialogSafely
import com.calvotia.read.R
import com.calvotia.read.utils.ThreadUtils
import com.calvotia.read.utils.ToastRunnable
import dialog.ClaimDialogFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import res.ResourceUtil
import logging.Logger2
internal class RewardFeedbackCollector(private val fragment: TabRewardsFragmentV2) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as RewardFeedbackEvent).let {
            val coins = it.amount
            if (it.success) {
                Logger2.log(
                    "TabRewardsFragmentV2",
                    "rewardFeedbackUiEvent 展示 showH5ClaimSuccessDialog"
                )
                val progressTask = it.progressTask
                val dailyBean = it.dailyBean
                val fallbackBean = it.fallbackBean
                // This is always true here, since the branch runs only for successful events.
                val success = it.success
                val displayBean = fallbackBean ?: dailyBean
                // The cta is built by passing the coin amount, a plus sign, a space and the
                // localized coin label to b_2.f, and the task title defaults to an empty string.
                val dialogData = H5ClaimDialogData(
                    title = fragment.getString(R.string.sign_success),
                    cta = androidx.datastore.preferences.core.b_2.f(
                        coins,
                        "+", " ",
                        ResourceUtil.getString(R.string.sign_coins, fragment.requireContext())
                    ),
                    state = H5ClaimResultState.SUCCESS,
                    taskTitle = displayBean.title ?: "",
                    bonusText = com.mbridge.msdk.activity.a_2.k(displayBean.bonus, "+"),
                    ctaText = fragment.getString(R.string.sign_dialog_done),
                    progressTask = progressTask,
                    action = f2_2(dailyBean, fallbackBean, fragment, success, 1)
                )
                // An empty holder goes to the factory along with the task id, which is null when
                // there is no progress task.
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
            } else {
                Logger2.log(
                    "TabRewardsFragmentV2",
                    "rewardFeedbackUiEvent 展示 toast"
                )
                ThreadUtils.runOnMainThread(ToastRunnable(coins))
            }
        }
    }
}
