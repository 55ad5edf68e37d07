package com.calvotia.read.billing.platform

import androidx.compose.foundation.layout.P_2
import androidx.compose.material3.internal.J_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.y_2
import com.google.firebase.b_2
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import kotlin.jvm.internal.Ref

object PlayPurchaseCompanion {
    /**
     * Built on first access and then shared, so every caller gets the same processor.
     */
    val impl: PurchaseProvider by lazy { PlayPurchaseProcessor() }

    private class PlayPurchaseProcessor : PurchaseProvider {
        override suspend fun createOrder(
            product: PlayProduct?,
            productDetails: r_2?,
            configMap: Map<String, Any?>?
        ): Any? = suspendCancellableCoroutine {
            PlayBillingManager.getInstance().mainScope.launch {
                createOrderInternal(product, this@PlayPurchaseProcessor, productDetails, it, configMap)
            }
        }

        override suspend fun hasExistingOrder(product: PlayProduct?): Boolean =
            suspendCancellableCoroutine {
                val provider = PlayBillingManager.getInstance().configLazy.value
                val callback = BooleanResultCallback(it, 0)
                Logger2.log("检查是否存在${product?.gProductId}订单")
                provider.queryProductPurchases(product, callback, 0)
            }

        /**
         * Returns the first non-null entry whose a equals the product's base plan id, or null for
         * a null product, a null or empty list, or no match.
         */
        override fun findOfferByBasePlan(product: PlayProduct?, list:List<q_2?>?): q_2? {
           if (list.isNullOrEmpty() || product == null)return null
           list.forEach {
               if (it != null && it.a == product.gBasePlanId)return it
           }
            return null
        }

        override fun queryPurchases(
            product: PlayProduct,
            cont: CancellableContinuation<Boolean>,
            i: Int
        ) {
            // A product with no billing type is queried as an in-app product.
            val queryRequest = y_2(0).also { it.a = product.billingProductType ?: BillingClient.ProductType.INAPP }.a()
            PlayBillingManager.getInstance().billingClientHolder.billingClient.f(
                queryRequest,
                PurchaseQueryListener(i, this, product, cont)
            )
        }

        override suspend fun ensureProductDetails(product: PlayProduct) : r_2? = suspendCancellableCoroutine {
            // Cached details are returned at once; only when none are cached is a query made, with
            // the continuation passed to both callbacks.
            val pd = Ref.ObjectRef<r_2?>().apply { element = product.productDetails }
            if (pd.element == null) PlayBillingManager.getInstance()
                .queryProductDetails(listOf(product), J_2(4, pd, it), P_2(it, 6))
            else {
                b_2.T(it, pd.element)
            }
        }
    }
}
