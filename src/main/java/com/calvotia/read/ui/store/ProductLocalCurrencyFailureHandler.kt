/*
 * Failure callback for a local-currency price request. It tracks a ProductLocalCurrencyFailedEvent
 * carrying the constructor's position and the debug message as the failed reason. It then hands
 * the continuation and the product list, unchanged, to b_2.T. The response code is not recorded
 * anywhere.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent

/**
 * Handles a failed local-currency price request: reports it and passes the product list on.
 */
class ProductLocalCurrencyFailureHandler(
    private val position: ProductLocalCurrencyFailedEvent.ProductLocalPosition,
    private val scope: kotlinx.coroutines.CancellableContinuation<List<ProductBean>>,
    private val productList: ArrayList<ProductBean>
) : (Int, String) -> Unit {

    override fun invoke(responseCode: Int, debugMessage: String) {
        ProductLocalCurrencyFailedEvent().apply {
            // The labelled this is needed because the event has its own position property; without
            // it the event's field would be assigned to itself.
            this.position = this@ProductLocalCurrencyFailureHandler.position
            this.failedReason = debugMessage
        }.track()
        com.google.firebase.b_2.T(scope, productList)
    }
}
