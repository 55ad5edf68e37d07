package com.calvotia.read.ui.reward.check.`in`

import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.read.ui.dialog.FallbackH5Dialog

    /* 广告结果回调 */
    class SignModuleCallback(
        private val fragment: RewardSignModuleFragment
    ) : RewardStateListener {

        override fun onStart() {
            fragment.showFragmentProgress()
        }

        /**
         * Reports on every dismissal, whether or not the reward was earned.
         */
        override fun onDismissed() {
            fragment.reportEarnExtraReward()
        }

        override fun onRewardResult(isEarned: Boolean) {
            // Hidden before the branch, so progress ends on both outcomes.
            fragment.hideFragmentProgress()

            if (!isEarned) {
                // The third element of signState is the box id passed to the fallback dialog.
                val boxId = (fragment.signViewModel.signState.value as Triple<*, *, *>).third as Int

                FallbackH5Dialog.show(
                    fragment.requireContext(),
                    fragment,
                    "3",
                    { fragment.reportEarnExtraReward() },
                    boxId,
                    "mission_center",
                    SignActionCallback(fragment, 0),
                    SignActionCallback(fragment, 1)
                )
            }
        }
    }
