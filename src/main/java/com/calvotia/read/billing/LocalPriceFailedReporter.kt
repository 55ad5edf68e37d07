/*
 * Serves as the failure callback of a localized-price query. It tracks a failure event tagged with
 * the given position and reason text, then completes the waiting continuation with the products it
 * was built with.
 */
package com.calvotia.read.billing

import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import kotlinx.coroutines.CancellableContinuation

/**
 * 本地化价格查询失败上报。
 *
 * data 是失败原因文本；上报后以原商品列表恢复等待方，不同步本地化价格。
 */
class LocalPriceFailedReporter(
    private val position: ProductLocalCurrencyFailedEvent.ProductLocalPosition,
    private val scope: CancellableContinuation<PaymentProductLocalPriceMergeResult>,
    private val products: List<ProductBean>,
) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, data: String) {
        val reason = data
        ProductLocalCurrencyFailedEvent().apply {
            position = this@LocalPriceFailedReporter.position
            failedReason = reason
        }.track()
        // The false flag keeps the waiter from syncing localized prices after a failure.
        val result = PaymentProductLocalPriceMergeResult(products, false)
        com.google.firebase.b_2.T(scope, result)
    }
}
