/*
 * Runs one reward-screen action on the fragment, picked by type, and serves as a no-argument
 * callback for dialogs.
 */
package com.calvotia.read.ui.reward

import com.android.billingclient.api.X_2
import logging.Logger2
class RewardActionCallback(
    val fragment: TabRewardsFragmentV2,
    val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // A missing key yields 1, and null arguments yield null, so the result is true
                // only when the level argument is 2.
                val data = fragment.arguments?.getInt("level", 1)
                return data == 2
            }

            1 -> {
                Logger2.log(
                    "TabRewardsFragmentV2",
                    "showAppRatingDialog  关闭弹窗时更新中断时间"
                )
                fragment.getRatingViewModel().saveInterruptTime(null)
            }

            2 -> {
                X_2.z(fragment.requireContext())
                fragment.getRatingViewModel().hasRated = true
            }

            3 -> {
                fragment.showProgress()
            }

            4 -> {
                fragment.hideProgress()
            }

            5 -> fragment.showProgress()
            else -> fragment.hideProgress()
        }
        // Every type except 0 returns Unit.
        return Unit
    }
}
