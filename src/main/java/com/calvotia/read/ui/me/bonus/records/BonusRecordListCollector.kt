package com.calvotia.read.ui.me.bonus.records

import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.entity.BaseRefreshBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * One answer of the bonus records request: the loading states it raised end in success or error,
 * and the page's records (none on a failure) are published with their validity.
 */
class BonusRecordListCollector(
    private val parentShowLoading: Boolean,
    private val viewModel: BonusRecordsViewModel,
    private val subShowLoading: Boolean,
    private val valid: Int,
) : FlowCollector<ApiResult<BaseRefreshBean<BonusRecords>>> {

    override suspend fun emit(value: ApiResult<BaseRefreshBean<BonusRecords>>) {
        val callback = if (value is ApiSuccess) SuccessCallback::class.java else ErrorCallback::class.java
        if (parentShowLoading) viewModel._parentUiState.value = callback
        if (subShowLoading) viewModel._subUiState.value = Pair(valid, callback)
        val list = (value as? ApiSuccess)?.data?.list ?: emptyList()
        viewModel.recordsState.value = BonusRecordsState(valid, list, System.currentTimeMillis())
    }
}
