/*
 * Queries the purchases the billing client knows of, either for one product or for a whole product
 * type. queryProductPurchases hands the result to PurchaseQueryListener with the caller's
 * BooleanResultCallback. queryPurchasesByType retries itself through PlayBillingRetry and passes
 * the final list to the consume processor.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import logging.Logger2

internal object PurchaseQueryCompanion {
    val impl: PurchaseQueryProcessor by lazy {
        PurchaseQueryProcessor()
    }
}

class PurchaseQueryProcessor {
    fun queryProductPurchases(
        product: PlayProduct?,
        callback: BooleanResultCallback,
        i: Int
    ) {
        // 创建查询请求
        val queryRequest = QueryPurchasesParams.newBuilder().setProductType(product?.billingProductType ?: BillingClient.ProductType.INAPP).build()
        // A null product is still queried, as the in-app type.
        PlayBillingManager.getInstance().billingClientHolder.billingClient.queryPurchasesAsync(queryRequest, PurchaseQueryListener(i, callback, this, product))
    }

    fun queryPurchasesByType(
        i: Int,
        productType: String
    ) {
        // 创建查询请求
        val queryRequest = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        PlayBillingManager.getInstance().billingClientHolder.billingClient.queryPurchasesAsync(queryRequest) { billingResult, list ->
            // A disconnect is retried like the other queries; otherwise every returned purchase
            // goes to the consume processor, which finishes the ones still pending.
            if (PlayBillingRetry.shouldRetry(billingResult, i, 1)) {
                PlayBillingRetry.retryServiceDisconnected("queryPurchasesAsync待补单", i) {
                    queryPurchasesByType(i + 1, productType)
                }
            } else {
                // Reached on success and also once retries stop, so the list may come from a
                // failed result.
                Logger2.log("待补单查询结束，存在待补订单数：" + list.size)
                (PlayBillingManager.getInstance().productQueryLazy.value as PlayConsumeProcessorCompanion.ConsumeProcessor).handle(0, list)
            }
        }
    }
}
