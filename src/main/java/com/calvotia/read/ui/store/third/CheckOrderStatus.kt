/*
 * Queries a third-party purchase order, re-queries while its status is not 1, then refreshes the
 * cached user info and reports the outcome by passing the current time to one of the view model's
 * result flows. The first query goes through toFlow and j.w; the block then picks successFlow,
 * failedFlow, pendingFlow or errorFlow from the last status.
 */
package com.calvotia.read.ui.store.third

import androidx.compose.foundation.text.input.internal.b_2
import androidx.datastore.core.m_2
import com.calvotia.read.data.remote.toFlow
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.j
import app.util.LogUtils

internal suspend fun ThirdPurchaseResultViewModel.checkOrderStatus(orderId: String, reCheck: Boolean) {
    // An empty id reports straight to errorFlow, with no request and no change to loadingFlow.
    if (orderId.isEmpty()) {
        LogUtils.logDebug("ThirdPurchaseResultViewModel.checkOrderStatus empty orderId reCheck=$reCheck")
        errorFlow.a(System.currentTimeMillis())
        return
    }

    // 等待一段时间后再查询订单状态
    delay(500L)
    // Captured by the block below, so the count carries through the retry loop and never ends
    // above 2.
    var retryCount = 0
    LogUtils.logDebug("ThirdPurchaseResultViewModel.checkOrderStatus start orderId=$orderId reCheck=$reCheck")
    loadingFlow.a(true)
    val orderFlow = toFlow(purchaseRepository.apiService.getOrderInfo(orderId))
    j.w({ data: HttpResult<OrderInfoBean> ->
        var status = data.data?.status
        // Trace when every answer is unpaid: retryCount 1, wait 2000 ms, query; retryCount 2, wait
        // 4000 ms, query; then the retryCount >= 2 check stops, giving three queries in total.
        if (status != 1 && retryCount < 2) {
            // 未成功时最多重试两次，每次等待时间递增
            retryCount++
            delay(retryCount * 2000L)
            do {
                val flowOrder: HttpResult<OrderInfoBean> =
                    j.s(toFlow(purchaseRepository.apiService.getOrderInfo(orderId)))
                status = flowOrder.data?.status
                LogUtils.logDebug("ThirdPurchaseResultViewModel.retryOrderStatus orderId=$orderId retryCount=$retryCount status=$status")
                if (status == 1) {
                    break
                }
                if (retryCount >= 2) {
                    break
                }
                retryCount++
                delay(retryCount * 2000L)
            } while (true)
        }

        // 刷新用户信息
        val userInfoBean: UserInfoBean? = j.s(toFlow(userRepository.apiService.getUserInfo())).data
        // User info is fetched whatever the order status; a null body leaves UserInfoManager as it
        // was.
        if (userInfoBean != null) {
            UserInfoManager.getInstance().setUserInfo(userInfoBean)
            LogUtils.logDebug(
                "ThirdPurchaseResultViewModel.userInfoUpdated orderId=$orderId coin=${userInfoBean.coin} bonus=${userInfoBean.bonus} isReadPass=${userInfoBean.isReadPass}"
            )
        }
        LogUtils.logDebug("ThirdPurchaseResultViewModel.checkOrderStatus finalStatus=$status reCheck=$reCheck retryCount=$retryCount")
        // Status 0 counts as pending only on the first check and as an error on a recheck; 1 goes
        // to successFlow, 2 to failedFlow, and null or any other value to errorFlow.
        when (status) {
            0 -> if (reCheck) {
                errorFlow.a(System.currentTimeMillis())
            } else {
                pendingFlow.a(System.currentTimeMillis())
            }
            1 -> successFlow.a(System.currentTimeMillis())
            2 -> failedFlow.a(System.currentTimeMillis())
            else -> errorFlow.a(System.currentTimeMillis())
        }
        m_2(status, 2)
    }, orderFlow)
        .collect(b_2(this, 17))

}
