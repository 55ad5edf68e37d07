/*
 * Acts on a created order. If it carries a redirect URL, that URL is opened in the browser and the
 * order id is saved with the product type as a pending order; otherwise the order's message is
 * shown.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.App
import com.calvotia.read.db.UserThirdPendingOrderManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.utils.BrowserUtils

internal suspend fun handleOrder(
    order: HttpResult<OrderInfoBean>?,
    product: SubscriptionInfoBean.ProductBean?
) {
    // Empty URLs are turned into null, so an empty URL and a missing one both take the toast
    // branch.
    val url = order?.data?.trade?.payParams?.redirectUrl.let {
        if (it.isNullOrEmpty()) {
            null
        } else {
            it
        }
    }
    if (url.isNullOrEmpty()) {
        // 输出预先订单逻辑错误信息
        showToast(order?.message)
    } else {
        BrowserUtils.openUrl(App.instance, url)

        // 创建预支付订单记录
        val existOrder = order?.data?.orderId
        UserThirdPendingOrderManager.getInstance().savePendingOrder(existOrder, product?.type)
    }
}
