/*
 * Runs a consumable purchase as one suspending sequence. It stores the product as current,
 * dispatches a start event on the IO scope, resolves the Play product details, stops if an order
 * already exists, creates an order, and then opens the Play purchase flow on the main thread.
 * Every early exit returns without throwing.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * 消耗型商品购买：取商品详情、检查已有订单、创建订单后在主线程拉起 Play 支付。
 */
internal suspend fun PlayPurchaseProcessor.buyConsumable(
    product: PlayProduct,
    extras: Map<String, Any?>?
) {
    // This is set before any check, so it stays set even when the purchase stops on a later line.
    PlayBillingManager.getInstance().currentProduct = product
    PlayBillingManager.getInstance().getIoScope().launch {
        PurchaseStartDispatch(PlayBillingManager.getInstance()).dispatch()
    }

    // Missing details send both an item-not-found event and a launch-without-product failure. The
    // existing-order and order-creation exits below only log, or say nothing at all.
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

    val orderInfoBean = createOrder(product, skuDetails, extras)
    if (orderInfoBean == null) {
        return
    }
    Logger2.log("创建消耗型订单成功。")

    // Consumables launch with no offer and start at retry attempt 0.
    withContext(Dispatchers.Main) {
        launchBillingFlow(skuDetails, null, product, orderInfoBean, 0)
    }
}
