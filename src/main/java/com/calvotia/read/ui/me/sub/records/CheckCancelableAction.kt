/*
 * Queries once whether a purchase record's subscription is cancelable and lets
 * CancelSubscriptionCollector handle the result, without setting the loading flag itself.
 */
package com.calvotia.read.ui.me.sub.records

import app.util.LogUtils
import com.calvotia.read.data.remote.toResultFlow
import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.CoroutineScope

/**
 * 检查订阅取消状态动作类
 *
 * 查询订阅是否可取消，并将结果交给收集器处理。
 *
 * @param viewModel 订阅详情视图模型，提供仓库访问
 * @param record 要检查取消状态的付费记录
 *
 * @see PurchaseRecordDetailViewModel
 */
internal class CheckCancelableAction(
    private val viewModel: PurchaseRecordDetailViewModel,
    private val record: PurchaseRecords
) {

    /**
     * 执行检查订阅取消状态操作
     *
     * 该方法是检查取消状态流程的核心实现
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        LogUtils.logDebug("检测订阅是否可取消")
        // Builds the collector with the record first and no number, unlike the refresh and cancel
        // actions, which pass 2 and 0.
        viewModel.repository.apiService.getCancelable(record.productType).toResultFlow()
            .collect(CancelSubscriptionCollector(record, viewModel))
    }
}
