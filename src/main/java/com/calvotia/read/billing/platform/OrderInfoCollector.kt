/*
 * Receives order-creation responses from a flow, records the returned order on PlayBillingManager,
 * and passes it with the continuation to b_2.T.
 */
package com.calvotia.read.billing.platform

import com.google.firebase.b_2
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.OrderInfoBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订单流式监听接口实现类
 *
 * @property continuation 挂起点
 */
class OrderInfoCollector(
    val continuation: CancellableContinuation<OrderInfoBean?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as HttpResult<OrderInfoBean>
        // This is set even when data is null, so a failed response clears any previously stored
        // currentOrder.
        PlayBillingManager.getInstance().currentOrder = result.data
        if (result.data == null) {
            //创建订单失败
            PlayBillingManager.getInstance().dispatchPurchaseFailsIfNeed(
                result.code,
                result.message
            )
        }
        b_2.T(continuation, result.data)
    }
}
