/*
 * Builds the create-order request for a Play product and completes the caller's continuation with
 * the result. A subscription needs a matching offer first; without one, the failure is reported
 * and the continuation resumes with null. Otherwise the params carry gateway 2, the product id, an
 * optional offer id and channel, and an extra map. That map holds price data merged with the
 * caller's extras. OrderInfoCollector receives the continuation while the response flow is
 * collected.
 */
package com.calvotia.read.billing.platform

import android.text.TextUtils
import app.util.LogUtils
import app.di.AppComponent
import app.di.ServiceLocator
import billing.PhaseInfo
import billing.SkuDetails
import com.calvotia.read.data.remote.asFlow
import com.calvotia.read.data.remote.toRequestBody
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import com.calvotia.read.track.KikiChannelManager
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

suspend fun requestOrder(
    product: PlayProduct,
    flow: PlayPurchaseFlow,
    skuDetails: SkuDetails,
    continuation: CancellableContinuation<OrderInfoBean?>,
    extras: Map<String, Any?>?
) {
    val offerToken = if (product.isSubscriptionProduct()) {
        // 查询匹配的订阅优惠信息。
        findMatchingOffer(flow, product, skuDetails.offers)
    } else {
        null
    }
    if (product.isSubscriptionProduct() && offerToken == null) {
        PlayBillingManager
            .getInstance()
            .reportOrderEvent(BillingPayError.LaunchFlowWithoutOffer.message())
        PlayBillingManager
            .getInstance()
            .dispatchPurchaseFailure(
                BillingPayError.LaunchFlowWithoutOffer.code(),
                BillingPayError.LaunchFlowWithoutOffer.message()
            )
        LogUtils.logDebug("缺失offerToken信息，无法发起play购买")
        continuation.resume(null)
        return
    }

    val component = ServiceLocator.get() as AppComponent
    val repository = component.provideOrderRepository()
    val params = HashMap<String, Any?>()
    params["payment_gateway"] = 2
    params["product_id"] = product.productId

    // 存在优惠时上报offer_id。
    if (product.gOfferId != null) {
        params["offer_id"] = product.gOfferId
    }

    // 扩展信息。
    val extra = HashMap<String, Any?>()

    // Price fields are best effort: an exception leaves extra without them or only partly filled,
    // and ordering still goes ahead.
    try {
        val price = skuDetails.priceDetails()
        if (price != null) {
            try {
                extra["currency_code"] = price.currencyCode

                val f: NumberFormat = DecimalFormat("#0.00")
                // Micros become a two-decimal amount, e.g. 4990000 / 1e6 = 4.99.
                extra["price"] = f.format(price.priceAmountMicros / 1e6)
            } catch (e: Exception) {
            }
        }

        var oefferPhase: PhaseInfo? = null
        // For subscriptions, the first pricing phase of the matched offer overwrites the base
        // currency and price set above.
        if (offerToken != null && offerToken.pricing.phases.isNotEmpty()) {
            oefferPhase = offerToken.pricing.phases[0]

            try {
                extra["currency_code"] = oefferPhase.currencyCode
                extra["price"] = DecimalFormat("#0.00").format(oefferPhase.priceAmountMicros / 1e6)
            } catch (e: Exception) {
            }
        }
    } catch (e: Exception) {
    }
    if (null != extras) {
        // Caller extras are merged last, so a "price" or "currency_code" key among them replaces
        // the computed value.
        extra.putAll(extras)
    }

    params["extra"] = extra

    // 上报渠道信息
    val channel = KikiChannelManager.getChannel()
    if (!TextUtils.isEmpty(channel)) {
        params["channel"] = channel
    }

    // 执行创建订单操作。
    repository
        .apiService
        .createOrder(params.toRequestBody())
        .asFlow()
        .collect(OrderInfoCollector(
               continuation
        ))
}
