/*
 * Turns values from the purchase result flows into actions on ThirdPurchaseResultActivity, one
 * collector instance per kind. Kind 0 expects a Boolean and shows or hides the progress dialog.
 * Every other kind expects a Number, and a value of another type throws ClassCastException.
 */
package com.calvotia.read.ui.store.third

import com.calvotia.read.R
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.flow.FlowCollector

// kind: 0 loading state, 1 success, 2 failure, 3 retry guide, otherwise error
class ThirdPurchaseResultCollector(
    val activity: ThirdPurchaseResultActivity,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                if (value) {
                    activity.showProgressDialog(false)
                } else {
                    activity.hideProgressDialog()
                }
            }
            1 -> {
                (value as Number).toLong()
                // Product types "2" and "3" both show read pass success and "4" shows coin pack
                // success. Any other value, null included, closes the screen without a success
                // view.
                when (activity.productType) {
                    "2" -> activity.showReadPassSuccess()
                    "3" -> activity.showReadPassSuccess()
                    "4" -> activity.showCoinPackSuccess()
                    else -> activity.finish()
                }
            }
            2 -> {
                (value as Number).toLong()
                activity.showPayFailDialog()
            }
            3 -> {
                (value as Number).toLong()
                activity.showRetryGuideCustomer()
            }
            else -> {
                (value as Number).toLong()
                // The toast is posted before finish, so the message comes from the activity's
                // resources while it still exists.
                ThreadUtils.postToast(activity.resources.getString(R.string.network_error))
                activity.finish()
            }
        }
    }
}
