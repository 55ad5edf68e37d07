/*
 * Loads pages of bonus records for one record type away from the main thread and exposes paging,
 * loading and records state for the screen to collect. getUserBonusRecordList starts a coroutine
 * and hands the request to loadBonusRecords, passing the view model itself along with the page
 * arguments.
 */
package com.calvotia.read.ui.me.bonus.records

import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.BonusRecordsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import base.BaseViewModel
import viewmodel.PageStateHolderDelegate

class BonusRecordsViewModelV2 constructor(val bonusRecordsRepositoryV2: BonusRecordsRepository) :
    BaseViewModel() {

    /**
     * 分页状态列表
     */
    val stateHolder = PageStateHolderDelegate()

    /**
     * 分页状态列表
     */
    val listState = stateHolder.pagerState

    /**
     * 加载状态
     */
    val loadingState = stateHolder.loadingState

    /**
     * Starts as null, so collectors get nothing to show until a state is set. Being private, it
     * can only be replaced from inside this class.
     */
    private val stateFlow = MutableStateFlow<BonusRecordsState?>(null)

    val readOnlyState: StateFlow<BonusRecordsState?> = stateFlow.asStateFlow()

    fun getUserBonusRecordList(
        pageNo: Int,
        pageSize: Int,
        recordType: Int,
        isCache: Boolean = false,
        isNeedLoadMore: Boolean = false
    ) {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared.
        // The IO dispatcher keeps the load off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            loadBonusRecords(
                viewModel = this@BonusRecordsViewModelV2,
                isNeedLoadMore = isNeedLoadMore,
                isCache = isCache,
                recordType = recordType,
                pageNo = pageNo,
                pageSize = pageSize
            )
        }
    }
}
