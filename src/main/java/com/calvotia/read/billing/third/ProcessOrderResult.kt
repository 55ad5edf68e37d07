/*
 * Settles a created channel order. A missing redirect URL or a shouldLaunch veto ends the flow
 * through onLaunchFailed if it is given, otherwise through onLaunch. Otherwise it opens the
 * browser, saves the order ID and product type as a pending order, and then calls onLaunch.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.App
import com.calvotia.read.db.UserThirdPendingOrderManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.utils.BrowserUtils

internal suspend fun processOrderResult(
    order: HttpResult<OrderInfoBean>?,
    product: SubscriptionInfoBean.ProductBean?,
    onLaunchFailed: (() -> Unit)?,
    onLaunch: (() -> Unit)?,
    shouldLaunch: (() -> Boolean)?,
) {
    val url = order?.data?.trade?.payParams?.redirectUrl
    if (url.isNullOrEmpty()) {
        showToast(order?.message)
        if (onLaunchFailed != null) {
            onLaunchFailed()
            return
        }
        onLaunch?.invoke()
        return
    }
    val canContinue = shouldLaunch?.invoke()
    // A missing shouldLaunch counts as permission, so only an explicit false stops the launch.
    if (canContinue == false) {
        if (onLaunchFailed != null) onLaunchFailed() else onLaunch?.invoke()
        return
    }
    BrowserUtils.openUrl(App.instance, url)
    // 存储待办记录
    UserThirdPendingOrderManager.getInstance().savePendingOrder(order?.data?.orderId, product?.type)
    onLaunch?.invoke()
}
