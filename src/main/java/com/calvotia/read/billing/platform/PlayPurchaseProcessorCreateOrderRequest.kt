/*
 * Sends a create-order request to the server for a Play product and delivers the outcome through a
 * continuation. For subscriptions it resolves the offer first. If no offer matches, it reports and
 * dispatches a failure and resumes with null. Otherwise it builds a request map with the gateway,
 * the product id, an optional offer id, an optional channel, and an "extra" map that holds price
 * data plus any caller extras. It then collects the repository's order flow into
 * OrderInfoCollector, which holds the same continuation.
 */
package com.calvotia.read.billing.platform

import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import app.glue.AppModuleComponent
import com.calvotia.read.billing.platform.PlayPurchaseCompanion.PlayPurchaseProcessor
import com.calvotia.read.di.AppEntryPoint
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import com.calvotia.read.track.KikiChannelManager
import kotlinx.coroutines.CancellableContinuation
import logging.Logger2
import helper.BackgroundTaskRunner
import java.text.DecimalFormat
import java.util.HashMap
import kotlin.coroutines.resume

/**
 * 向服务端创建订单，结果经 [OrderInfoCollector] 回传给 continuation；订阅商品缺少 offer 时回传 null。
 */
internal suspend fun PlayPurchaseProcessor.createOrderRequest(
    product: PlayProduct,
    skuDetails: ProductDetails?,
    continuation: CancellableContinuation<OrderInfoBean?>,
    extras: Map<String, Any?>?
) {
    val offer = if (BackgroundTaskRunner.isSubscription(product)) {
        findOfferByBasePlan(product, skuDetails?.subscriptionOfferDetails)
    } else {
        null
    }
    if (BackgroundTaskRunner.isSubscription(product) && offer == null) {
        PlayBillingManager.getInstance().reportPayEvent(BillingPayError.LaunchFlowWithoutOffer.message())
        PlayBillingManager.getInstance().dispatchPurchaseFailsIfNeed(
            BillingPayError.LaunchFlowWithoutOffer.code(),
            BillingPayError.LaunchFlowWithoutOffer.message()
        )
        Logger2.log("缺失offerToken信息，无法发起play购买")
        // Resuming with null hands the awaiting caller a result instead of leaving it suspended.
        continuation.resume(null)
        return
    }

    val repository = (AppEntryPoint.fromApplication() as AppModuleComponent).createAdRepository()
    val params = HashMap<String, Any>()
    params["payment_gateway"] = 2
    params["product_id"] = product.productId
    product.gOfferId?.let { params["offer_id"] = it }

    // 价格信息：订阅 offer 的首个定价阶段优先于一次性购买价格
    val innerParamBase: MutableMap<String, Any?> = HashMap()
    // The one-time price is written first. When a subscription offer has pricing phases, the first
    // phase overwrites both keys. Each block swallows its own errors, so a pricing failure only
    // leaves the fields out.
    try {
        val detailBefore = skuDetails?.oneTimePurchaseOfferDetails
        if (detailBefore != null) {
            try {
                innerParamBase.put("currency_code", detailBefore.priceCurrencyCode)
                val decimal = DecimalFormat("#0.00")
                // Micros are divided by one million and formatted to two decimals. For example,
                // 4990000 gives "4.99", 1500000 gives "1.50", and 0 gives "0.00".
                innerParamBase.put("price", decimal.format(detailBefore.priceAmountMicros / 1000000.0))
            } catch (_: Exception) {
            }
        }
        if (offer != null && offer.pricingPhases.pricingPhaseList.isNotEmpty()) {
            try {
                innerParamBase.put("currency_code", offer.pricingPhases.pricingPhaseList[0].priceCurrencyCode)
                val decimal = DecimalFormat("#0.00")
                innerParamBase.put("price", decimal.format(offer.pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000.0))
            } catch (_: Exception) {
            }
        }
    } catch (_: Exception) {
    }
    if (extras != null) {
        // Extras are merged after the price keys. An extras entry named currency_code or price
        // therefore replaces the computed value.
        innerParamBase.putAll(extras)
    }

    params["extra"] = innerParamBase

    val channelKey = KikiChannelManager.getChannel()
    // A null or empty channel leaves the key out of the request.
    if (!TextUtils.isEmpty(channelKey)) {
        params["channel"] = channelKey
    }
    val flow = repository.createChannelOrder(params)
    // Collection suspends here while the flow emits. OrderInfoCollector receives the continuation
    // so the order result can reach the caller.
    flow.collect(OrderInfoCollector(continuation))
}
