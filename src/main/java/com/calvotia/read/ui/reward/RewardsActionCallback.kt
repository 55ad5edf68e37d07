/*
 * A zero-argument callback that dispatches on an action code against the fragment. Code 0 reports
 * whether the level argument equals 2, codes 1 and 2 serve as the rating dialogs' close and
 * success callbacks, codes 3 and 5 show the progress dialog, and every other code hides it.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.android.billingclient.api.X_2
import app.util.LogUtils

class RewardsActionCallback(
    private val fragment: TabRewardsFragmentV2,
    private val action: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (action) {
            // A missing arguments bundle yields null and a missing key defaults to 1, so both
            // cases give false.
            0 -> fragment.arguments?.getInt("level", 1) == 2

            1 -> {
                LogUtils.logDebugTagged("TabRewardsFragmentV2", "showAppRatingDialog  关闭弹窗时更新中断时间")
                fragment.ratingViewModel.updateRateBreakTime()
            }

            2 -> {
                val context = fragment.requireContext()
                X_2.z(context)
                // The rating is recorded as shown only after the context call returns.
                fragment.ratingViewModel.setRatingShown(true)
            }

            3 -> fragment.showFragmentProgressDialog()
            4 -> fragment.hideFragmentProgressDialog()
            5 -> fragment.showFragmentProgressDialog()
            else -> fragment.hideFragmentProgressDialog()
        }
    }
}
