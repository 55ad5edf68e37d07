/*
 * Re-queries whether a purchase record's subscription is cancelable, showing progress first, and
 * sends the result to CancelSubscriptionCollector.
 */
package com.calvotia.read.ui.me.sub.records

import app.util.LogUtils
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.CoroutineScope

/**
 * 刷新订阅取消状态动作类
 *
 * 标记加载状态后重新查询订阅是否可取消，并将结果交给收集器处理。
 *
 * @param viewModel 订阅详情视图模型，提供仓库访问
 * @param record 要刷新取消状态的付费记录
 *
 * @see PurchaseRecordDetailViewModel
 */
internal class RefreshCancelableAction(
    private val viewModel: PurchaseRecordDetailViewModel,
    private val record: PurchaseRecords
) {

    /**
     * 执行刷新订阅取消状态操作
     *
     * 该方法是刷新取消状态流程的核心实现
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        LogUtils.logDebug("刷新订阅取消状态")
        // This is set true before the request, and this action itself never sets it back.
        viewModel.loading.value = true
        // The collector gets the number 2 here, where the cancel action passes 0 after its
        // polling.
        viewModel.repository.apiService.getCancelable(record.productType).toResultFlow()
            .collect(CancelSubscriptionCollector(viewModel, record, 2))
    }
}
