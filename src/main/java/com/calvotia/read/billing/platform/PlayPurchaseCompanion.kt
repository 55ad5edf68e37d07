/*
 * Suspending wrappers around Play Billing callback calls, plus a direct purchase query and a
 * base-plan lookup. createOrder and hasExistingOrder give their continuation to code elsewhere
 * (createOrderRequest, or the query handler through BooleanResultCallback) and stay suspended
 * until that code completes it. ensureProductDetails uses the product's cached details, or queries
 * PlayBillingManager when there are none. All of them rely on the PlayBillingManager singleton for
 * its scopes, billing client and query handler.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.b_2
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import kotlin.jvm.internal.Ref

object PlayPurchaseCompanion {
    /**
     * Built on first access; Kotlin's default lazy mode is synchronized, so concurrent callers
     * share a single processor.
     */
    val impl: PlayPurchaseProcessor by lazy { PlayPurchaseProcessor() }

    class PlayPurchaseProcessor {
        suspend fun createOrder(
            product: PlayProduct,
            productDetails: ProductDetails?,
            configMap: Map<String, Any?>?
        ): OrderInfoBean? = suspendCancellableCoroutine {
            PlayBillingManager.getInstance().getMainScope().launch {
                createOrderRequest(product, productDetails, it, configMap)
            }
        }

        suspend fun hasExistingOrder(product: PlayProduct?): Boolean =
            suspendCancellableCoroutine {
                val provider = PlayBillingManager.getInstance().queryHandler
                // The callback wraps this continuation, so the coroutine finishes only when the
                // purchase query result reaches it.
                val callback = BooleanResultCallback(it, 0)
                Logger2.log("检查是否存在${product?.gProductId}订单")
                provider.queryProductPurchases(product, callback, 0)
            }

        /**
         * Returns the first non-null entry whose base plan id equals the product's base plan id, or null for
         * a null product, a null or empty list, or no match.
         */
        fun findOfferByBasePlan(product: PlayProduct?, list:List<ProductDetails.SubscriptionOfferDetails?>?): ProductDetails.SubscriptionOfferDetails? {
           if (list.isNullOrEmpty() || product == null)return null
           list.forEach {
               if (it != null && it.basePlanId == product.gBasePlanId)return it
           }
            return null
        }

        fun queryPurchases(
            product: PlayProduct,
            cont: CancellableContinuation<Boolean>,
            i: Int
        ) {
            // A product with no billing type is queried as an in-app product, not as a
            // subscription.
            val queryRequest = QueryPurchasesParams.newBuilder().setProductType(product.billingProductType ?: BillingClient.ProductType.INAPP).build()
            // Asynchronous: this method returns at once and the listener, which holds the
            // continuation, handles the result.
            PlayBillingManager.getInstance().billingClientHolder.billingClient.queryPurchasesAsync(
                queryRequest,
                PurchaseQueryListener(i, this, product, cont)
            )
        }

        suspend fun ensureProductDetails(product: PlayProduct) : ProductDetails? = suspendCancellableCoroutine {
            // The holder lets the success callback store the fetched details in the same slot the
            // cached branch reads.
            val pd = Ref.ObjectRef<ProductDetails?>().apply { element = product.productDetails }
            // The network query runs only when the product has no cached details; the failure
            // callback ignores both of its arguments and passes null.
            if (pd.element == null) PlayBillingManager.getInstance()
                .queryProductDetails(listOf(product), { list ->
                    // An empty list resumes null, like a failed query.
                    pd.element = list.firstOrNull()?.productDetails
                    b_2.T(it, pd.element)
                }, { _, _ -> b_2.T(it, null) })
            else {
                b_2.T(it, pd.element)
            }
        }
    }
}
