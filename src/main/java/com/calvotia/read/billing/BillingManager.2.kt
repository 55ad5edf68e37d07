package com.calvotia.read.billing

import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.billing.third.ThirdBillingManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.launch
import logging.Logger2

class BillingManager private constructor() {

    companion object {

        /**
         * Shared mutable state on the companion, visible to every caller.
         */
        var lastUrl: String = ""
        var reported: Boolean = false

        fun report(url: String, map: Map<String, Any>?) {
            ThirdBillingManager.buyByUrl(url, map)
            // Set only after buyByUrl returns; if it throws, reported is unchanged.
            reported = true
        }

        fun syncProductPrices(
            products: List<SubscriptionInfoBean.ProductBean>?,
            onDetails: ((Any?) -> Unit)?,
            onResult: ((Any?, Any?) -> Unit)?
        ) {
            PlayBillingManager.getInstance().queryProductDetails(products, onDetails, onResult)
        }

        fun syncProductLocalizedPrice(
            products: List<SubscriptionInfoBean.ProductBean>?,
            completed: () -> Unit
        ) {
            // Taken at enqueue time, so the task's timing includes the wait before it runs.
            val startAt = System.currentTimeMillis()
            // A null list counts as zero for logging; the original value is still passed on.
            val size = (products ?: emptyList()).size
            Logger2.log("pay", "syncProductLocalizedPrice 任务入队，原始商品数量=$size")
            PlayBillingManager.getInstance().getMainScope().launch {
                syncProductLocalizedPriceTask(startAt, size, products, completed)
            }
        }

        fun trySyncProductLocalizedPrice(products: ArrayList<SubscriptionInfoBean.ProductBean>?) {
            PlayBillingManager.getInstance().getMainScope().launch {
                trySyncProductLocalizedPriceTask(products)
            }
        }
    }
}
