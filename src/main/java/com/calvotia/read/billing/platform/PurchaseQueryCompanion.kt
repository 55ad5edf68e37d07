package com.calvotia.read.billing.platform

import androidx.media3.exoplayer.v_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.y_2
import com.calvotia.read.model.pay.v2.entity.PlayProduct

internal object PurchaseQueryCompanion {
    /**
     * Created once on first use and shared.
     */
    val impl: BillingInstanceProvider by lazy {
        PurchaseQueryProcessor()
    }

    private class PurchaseQueryProcessor : BillingInstanceProvider {
        override fun queryProductPurchases(
            product: PlayProduct?,
            callback: BooleanResultCallback,
            i: Int
        ) {
            // 创建查询请求
            val queryRequest = y_2(0).also { it.a = product?.billingProductType ?: BillingClient.ProductType.INAPP }.a()
            // A null product, or one without a type, queries in-app purchases.
            PlayBillingManager.getInstance().billingClientHolder.billingClient.f(queryRequest, PurchaseQueryListener(i, callback, this, product))
        }

        /**
         * The type is passed through as given, with no in-app fallback, unlike
         * queryProductPurchases.
         */
        override fun queryPurchasesByType(
            i: Int,
            productType: String?
        ) {
            // 创建查询请求
            val queryRequest = y_2(0).also { it.a = productType }.a()
            PlayBillingManager.getInstance().billingClientHolder.billingClient.f(queryRequest, v_2(i, this, productType))
        }

    }
}
