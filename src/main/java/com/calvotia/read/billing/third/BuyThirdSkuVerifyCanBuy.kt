/*
 * Turns a can-buy check result into an order flow. When canBuy is 1, it sends the product id,
 * gateway, payment method, channel, offer id and extras as a JSON body to createOrder. Otherwise
 * it shows the reason and emits a single null.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.data.remote.asFlow
import com.calvotia.read.data.remote.toJsonRequestBody
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.entity.CanBuyBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun verifyCanBuy(
    it: HttpResult<CanBuyBean>,
    product: SubscriptionInfoBean.ProductBean?,
    gateway: Int,
    payMethod: String?,
    extras: Map<String, Any?>?,
    purchaseRepository: PurchaseRepository
): Flow<HttpResult<OrderInfoBean>?> {
    // Any canBuy other than 1 counts as not buyable, and so does missing data. In that case the
    // toast prefers data.message and falls back to the top-level message.
    return if (it.data?.canBuy == 1) {
        // 预先获取订单信息
        val params = hashMapOf<String, Any?>(
            "product_id" to product?.productId,
            "payment_gateway" to gateway,
            "payment_method" to payMethod,
            "channel" to KikiChannelManager.getChannel(),
            "offer_id" to product?.offer_detail?.offer_id,
            "extra" to extras
        )
        purchaseRepository.apiService.createOrder(params.toJsonRequestBody()).asFlow()
    } else {
        // 提示无法购买的原因
        showToast(it.data?.message ?: it.message)
        // Emitting null rather than an empty flow means the collector still receives one value
        // when buying is refused.
        flowOf(null)
    }
}
