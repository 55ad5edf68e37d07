/*
 * Cancels the record's subscription, polls the cancelable state while it stays true, then hands
 * one last cancelable query to CancelSubscriptionCollector.
 */
package com.calvotia.read.ui.me.sub.records

import app.util.LogUtils
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * 取消购买订阅动作
 *
 * 该类处理取消订阅的完整流程，包含以下步骤：
 * 1. 标记加载状态
 * 2. 调用取消订阅接口
 * 3. 查询订阅是否仍可取消，仍可取消时延迟后重新查询，最多查询3次
 * 4. 再次查询取消状态并交给收集器处理
 *
 * @param record 要取消订阅的付费记录
 * @param viewModel 订阅详情视图模型，提供仓库访问和UI状态管理
 */
internal class CancelPurchaseAction(
    private val record: PurchaseRecords,
    private val viewModel: PurchaseRecordDetailViewModel
) {
    /**
     * 执行取消订阅操作
     *
     * 该方法是取消订阅流程的核心实现，使用协程流来处理异步操作和重试逻辑
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        LogUtils.logDebug("取消订阅${record.productType}")
        // 进入加载状态
        viewModel.loading.value = true

        // The cancel response is not inspected; each value it emits starts the polling block
        // below.
        viewModel.repository.apiService.cancelSubscription(record.productType).toResultFlow().flatMapLatest {
            var retryCount = 0

            // 重试逻辑：最多查询3次，仍可取消时按递增延迟再次查询
            while (retryCount < 3) {
                val currentResult = viewModel.repository.apiService.getCancelable(record.productType).toResultFlow().first()
                // A null payload counts the same as false and stops polling at once.
                if (currentResult.data?.cancelable != true) break
                // If the state stays cancelable on every try, the waits are 2, 4 and 6 seconds, 12
                // in all, before a fourth query feeds the collector.
                retryCount++
                delay(retryCount * 2000L) // 递增延迟：2s, 4s, 6s
            }

            // 返回最终的状态
            viewModel.repository.apiService.getCancelable(record.productType).toResultFlow()
        }.collect(CancelSubscriptionCollector(viewModel, record, 0))
    }
}
