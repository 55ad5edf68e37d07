/*
 * Looks up the current user's stored third-party pending order and, if one exists, opens the
 * purchase result screen with its order ID, product type and the isReadPage flag. The database
 * lookup is wrapped in suspendCancellableCoroutine but resumes synchronously, and it yields null
 * when the DAO or the user info is missing. After a fixed two-second delay the pending-order store
 * is cleared, whether or not an order was found.
 */
package com.calvotia.read.billing.third

import logging.Logger2
import android.content.Context
import com.calvotia.read.db.UserThirdPendingOrderManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserThirdPendingOrderBean
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao
import com.calvotia.read.ui.store.third.ThirdPurchaseResultActivity.Companion.start
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun checkPendingOrder(context: Context, isReadPage: Boolean) {
    Logger2.log("开始检查是否有待支付订单")
    val instance = UserThirdPendingOrderManager.getInstance()
    val pendingOrder = suspendCancellableCoroutine<UserThirdPendingOrderBean?> { cont ->
        val dao = instance.pendingLazy.value as UserThirdPendingOrderBeanDao?
        if (dao == null) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        if (userInfo == null) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        val builder = dao.queryBuilder().apply {
            val whereCondition = UserThirdPendingOrderBeanDao.Properties.UserId
                .eq(userInfo.id)
            where(whereCondition)
        }
        // unique() returns null when no row matches this user ID.
        val queryResult = builder.unique()
        cont.resume(queryResult)
    }
    if (pendingOrder != null) {
        Logger2.log("启动订单-${pendingOrder.orderId}, type-${pendingOrder.type}的检查流程")
        context.start(
            orderId = pendingOrder.orderId,
            productType = pendingOrder.type.toString(),
            isReadPage = isReadPage
        )
    } else {
        Logger2.log("无待支付订单需处理")
    }
    delay(2000)
    instance.clear()
}
