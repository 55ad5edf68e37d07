/*
 * Records a ProductLocalCurrencyFailedEvent with the product position and the failure message. It
 * then passes the pending continuation and the product list given at construction to a helper.
 */
package com.calvotia.read.ui.store

import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent
import kotlinx.coroutines.CancellableContinuation

class LocalCurrencyFailedCallback(
    private val productPosition: ProductLocalCurrencyFailedEvent.ProductLocalPosition,
    private val continuation: CancellableContinuation<List<SubscriptionInfoBean.ProductBean>>,
    private val products: ArrayList<SubscriptionInfoBean.ProductBean>
) : (Int, String) -> Unit {

    override fun invoke(code: Int, data: String) {
        ProductLocalCurrencyFailedEvent().apply {
            // The labelled this reaches the callback's own field from inside the event's apply
            // block, where plain this is the event.
            this.position = this@LocalCurrencyFailedCallback.productPosition
            this.failedReason = data
        }.track()

        com.google.firebase.b_2.T(continuation, products)
    }
}
