/*
 * Serves three flows through one class, with branch choosing how to read each value. Branch 0
 * fills the product list from subscription info and shows the loaded page. Branch 1 switches to
 * the error page when the flag is true. Any other branch treats the value as a number, hides the
 * progress dialog and finishes the host activity.
 */
package com.calvotia.read.ui.sub.coin

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.flow.FlowCollector

class CoinPackStateCollector(
    val fragment: CoinPackSubscribeFragment,
    val branch: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // subscription info: refill the product list and show the content
                val subscriptionInfo = value as SubscriptionInfoBean? ?: return
                val productList = subscriptionInfo.products
                fragment.productAdapter.clear()
                fragment.productAdapter.addAll(productList)
                // A missing config leaves the description text null.
                fragment.binding.tvSubscriptionDescContent.text = AdvertsConfigManager.getInstance().config?.product_desc
                // The success page is shown only after the product adapter has been refilled.
                fragment.loadService.showSuccess()
            }
            1 -> {
                // error flag: show the error page
                val hasError = value as Boolean? ?: return
                // A false flag leaves the current page as it is.
                if (hasError) fragment.loadService.showCallback(ErrorCallback::class.java)
            }
            else -> {
                // any numeric event closes the page
                (value as Number).toLong()
                fragment.hideFragmentProgressDialog()
                // When the fragment has no activity, finishing is skipped.
                fragment.activity?.finish()
            }
        }
    }
}
