/*
 * Runs a one-time purchase in a fixed order: it stores the product on the shared
 * PlayBillingManager, reports the start, loads the SKU details, checks queryProductExists, creates
 * a server order, and then launches the billing flow with no offer. Each failing step returns
 * early, so every later step can rely on the earlier results.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import billing.SkuDetails
import com.calvotia.read.model.pay.v2.entity.PlayProduct

suspend fun PlayPurchaseFlow.buyConsumable(product: PlayProduct, extras: Map<String, Any?>?) {

    // 记录当前购买的商品。
    PlayBillingManager.getInstance().product = product

    // 上报购买开始。
    PlayBillingManager
            .getInstance()
            .dispatchPurchaseStartIfNeed()

    // 拉取商品详情。
    val detail: SkuDetails? = fetchProductDetails(this, product)
    // A missing detail reports both item-not-found and a LaunchFlowWithoutSku failure before the
    // return below.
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

    // 创建订单。
    val order = createOrder(this, product, detail, extras)
    if (null == order) {
        return
    }
    LogUtils.logDebug("创建消耗型订单成功。")

    // 调用购买操作。
    launchBillingFlow2(this, product, null, detail, order)
}
