/*
 * Follows the same steps as the consumable purchase, with two differences. It adds a server canBuy
 * check between the existing-order check and order creation. For subscription products it also
 * looks up an offer by base plan and passes it to the billing flow. A refusal at any step only
 * logs, or returns silently.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import helper.BackgroundTaskRunner

/**
 * 非消耗型商品购买：在创建订单前先向服务端做 canBuy 检测，订阅商品附带 offer 拉起 Play 支付。
 */
internal suspend fun PlayPurchaseProcessor.buyNonConsumable(
    product: PlayProduct,
    extras: Map<String, Any?>?
) {
    PlayBillingManager.getInstance().currentProduct = product
    PlayBillingManager.getInstance().getIoScope().launch {
        PurchaseStartDispatch(PlayBillingManager.getInstance()).dispatch()
    }

    val skuDetails = ensureProductDetails(product)
    if (skuDetails == null) {
        Logger2.log("缺失play商品信息，无法下单。")
        PlayBillingManager.getInstance().getIoScope().launch {
            ItemNotFoundDispatch(PlayBillingManager.getInstance()).dispatch()
        }
        PlayBillingManager.getInstance().dispatchPurchaseFailsIfNeed(
            BillingPayError.LaunchFlowWithoutSku.code(),
            BillingPayError.LaunchFlowWithoutSku.message()
        )
        return
    }

    if (hasExistingOrder(product)) {
        return
    }

    Logger2.log("CanBuy检测开始")
    // Suspends until queryPurchases resumes this continuation with the server's verdict. If it is
    // never resumed and never cancelled, the purchase waits here for good.
    val canBuy = suspendCancellableCoroutine<Boolean> { continuation ->
        queryPurchases(product, continuation, 0)
    }

    // A false verdict ends the purchase with just a log line. Unlike the missing-details branch,
    // no failure event is dispatched.
    if (!canBuy) {
        Logger2.log("服务端canBuy拦截。")
        return
    }

    val orderInfoBean = createOrder(product, skuDetails, extras)
    if (orderInfoBean == null) {
        return
    }
    Logger2.log("创建消耗型订单成功。")

    // Non-subscription products launch without an offer. A subscription with no matching offer
    // still gets here with null, and then no offer token is set at launch.
    val offer = if (BackgroundTaskRunner.isSubscription(product)) {
        findOfferByBasePlan(product, skuDetails.subscriptionOfferDetails)
    } else {
        null
    }

    withContext(Dispatchers.Main) {
        launchBillingFlow(skuDetails, offer, product, orderInfoBean, 0)
    }
}
