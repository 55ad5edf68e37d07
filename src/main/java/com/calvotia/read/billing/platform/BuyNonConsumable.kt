/*
 * Follows the same sequence as the consumable purchase, with two changes. It suspends for a CanBuy
 * check between queryProductExists and order creation. It also picks a subscription offer for the
 * launch. The check queries existing purchases of the product's billing type through the billing
 * client held by the shared handler, and PurchaseQueryCallback receives the coroutine to resume
 * with the Boolean verdict.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import billing.PurchasesQueryBuilder
import billing.SkuDetails
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 非消耗型商品购买。
 */
suspend fun PlayPurchaseFlow.buyNonConsumable(
    product: PlayProduct,
    extras: Map<String, Any>?,
) {
    PlayBillingManager
        .getInstance().product = product

    // 上报购买开始。
    PlayBillingManager
        .getInstance()
        .dispatchPurchaseStartIfNeed()

    // 拉取商品详情。
    val detail: SkuDetails? = fetchProductDetails(this, product)
    if (detail == null) {
        LogUtils.logDebug("缺失play商品信息，无法下单。")
        PlayBillingManager
            .getInstance()
            .dispatchItemNotFoundIfNeed()
        PlayBillingManager
            .getInstance()
            .dispatchPurchaseFailure(
                BillingPayError.LaunchFlowWithoutSku.code(),
                BillingPayError.LaunchFlowWithoutSku.message()
            )
    }
    if (null == detail) {
        return
    }

    // 查询内购项目。
    if (queryProductExists(this, product)) {
        return
    }

    // 执行CanBuy检测。
    val canBuy = suspendCancellableCoroutine<Boolean> { cob ->
        LogUtils.logDebug("CanBuy检测开始")
        val queryBuilder = PurchasesQueryBuilder(0)
        // A null billing type falls back to "inapp".
        queryBuilder.productType = product.billingProductType ?: "inapp"
        val queryParams = queryBuilder.build()
        val eventHandler = PlayBillingManager
            .getInstance()
            .getHandler() as BillingClientHolder.PurchaseEventHandlerImpl
        val queryCallback = PurchaseQueryCallback(product, cob)
        eventHandler.billingClient.queryPurchases(queryParams, queryCallback)
    }
    // A false verdict ends the flow here, and this function reports no purchase failure.
    if (!canBuy) {
        // 服务端Canbuy拦截
        LogUtils.logDebug("服务端canBuy拦截。")
        return
    }


    // 创建订单。
    val order = createOrder(this, product, detail, extras)
    if (null == order) {
        return
    }
    LogUtils.logDebug("创建消耗型订单成功。")

    // 调用购买操作。
    val offer = if (product.isSubscriptionProduct()) {
        findMatchingOffer(this, product, detail.offers)
    } else {
        null
    }
    launchBillingFlow2(this, product, offer, detail, order)
}
