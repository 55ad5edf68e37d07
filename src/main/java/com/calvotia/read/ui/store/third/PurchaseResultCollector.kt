/*
 * Turns each value a flow emits into a reaction on the given activity, with the kind fixed at
 * construction choosing the reaction. Kind 0 expects Boolean values, and every other kind expects
 * a Number.
 */
package com.calvotia.read.ui.store.third

import com.calvotia.read.R
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultCollector(
    val activity: ThirdPurchaseResultActivity,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Boolean throws ClassCastException here.
                val visible = value as Boolean
                if (visible) {
                    activity.showProgressDialog(false)
                } else {
                    activity.hideProgressDialog()
                }
            }
            1 -> {
                (value as Number).toLong()
                // Product types "2" and "3" share the read pass success screen, "4" shows the coin
                // pack one, and any other type finishes.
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
                // Any kind outside 0 to 3 lands here; for example, kind 7 posts the toast and then
                // closes the activity.
                ThreadUtils.postToast(activity.resources.getString(R.string.store_coin_pack_express_product_not_include_normal_tips))
                activity.finish()
            }
        }
    }
}
