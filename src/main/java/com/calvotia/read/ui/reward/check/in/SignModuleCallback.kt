/*
 * Links the reward ad's lifecycle to the fragment: a progress dialog shows at start, closing the
 * ad claims the extra reward, and a result hides the dialog. When no reward was earned, it opens
 * FallbackH5Dialog, whose retry action claims again and whose own progress hooks reuse the
 * fragment's dialog.
 */
package com.calvotia.read.ui.reward.check.`in`

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.read.ui.dialog.FallbackH5Dialog

    /* 广告结果回调 */
    class SignModuleCallback(
        private val fragment: RewardSignModuleFragment
    ) : RewardStateListener {

        override fun onStart() {
            fragment.showFragmentProgressDialog()
        }

        override fun onDismissed() {
            // This claim runs on every dismissal, not only after an earned reward.
            fragment.reportEarnExtraReward()
        }

        override fun onRewardResult(isEarned: Boolean) {
            fragment.hideFragmentProgressDialog()

            if (!isEarned) {
                // The third signState value, today's bonus, is what gets passed as boxId.
                val boxId = (fragment.signViewModel.signState.value as Triple<*, *, *>).third as Int

                FallbackH5Dialog.loadAndShowWithDefaults(
                    fragment.requireContext(),
                    fragment,
                    "3",
                    Runnable { fragment.reportEarnExtraReward() },
                    boxId,
                    "mission_center",
                    { fragment.showFragmentProgressDialog() },
                    { fragment.hideFragmentProgressDialog() }
                )
            }
        }
    }
