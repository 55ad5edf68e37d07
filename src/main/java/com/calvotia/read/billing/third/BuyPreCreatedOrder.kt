/*
 * Runs a two-step third-party purchase: it first asks the server whether the product can be
 * bought, and only if it can does it create a channel order from the product, gateway, pay method,
 * channel, offer ID and extras. Both branches emit one flow element, which ThirdSkuBuyCollector
 * receives together with the launch callbacks and the product. onStart is posted to the main scope
 * rather than called inline, so it can run after the order request has started.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.CanBuyBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.SubscriptionInfoBean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun buyPreCreatedOrder(
    purchaseRepository: PurchaseRepository,
    product: SubscriptionInfoBean.ProductBean?,
    gateway: Int,
    onStart: (() -> Unit)?,
    payMethod: String,
    channel: String?,
    extras: Map<String, Any?>?,
    onLaunchFailed: (() -> Unit)?,
    onLaunch: (() -> Unit)?,
    shouldLaunch: (() -> Boolean)?,
) {
    PlayBillingManager.getInstance().getMainScope().launch {
        onStart?.invoke()
    }
    purchaseRepository.createPurchaseOrder(
        paymentGateway = gateway,
        productId = product?.productId ?: "",
        googleReceipt = mutableListOf(),
    ).flatMapLatest {
        it as HttpResult<CanBuyBean>
        // canBuy must equal exactly 1. A null data or any other value, such as 0, takes the
        // refusal path, and the toast uses the data message before the outer result message.
        if (it.data?.canBuy != 1) {
            showToast(it.data?.message ?: it.message)
            // 发出空订单，由收集方执行失败回调
            flowOf(null)
        } else {
            val params = hashMapOf(
                "product_id" to product?.productId,
                "payment_gateway" to gateway,
                "payment_method" to payMethod,
                "channel" to channel,
                "offer_id" to product?.offer_detail?.offer_id,
                "extra" to extras,
            )
            purchaseRepository.createChannelOrder(params as HashMap<String, Any>)
        }
    }.collect(
        ThirdSkuBuyCollector(
            onLaunchFailed,
            onLaunch,
            shouldLaunch,
            product
        )
    )
}
