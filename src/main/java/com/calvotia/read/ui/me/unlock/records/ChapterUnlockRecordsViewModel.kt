/*
 * Keeps one page state per ContentTypeTab in a single state flow. startLoad marks the tab as
 * loading, then fetches a page on the IO dispatcher. It then replaces or appends the records, or
 * records the error, and only afterwards emits a completion event. Because of that order, a
 * collector reading stateOf on an event sees the updated hasMore.
 */
package com.calvotia.read.ui.me.unlock.records

import androidx.lifecycle.viewModelScope
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.ChapterUnlockRecordsRepositoryV2
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import base.BaseViewModel

/**
 * 解锁记录版本 2 ViewModel，管理页面状态、分页加载和各 Tab 的空态/错误态切换。
 */
class ChapterUnlockRecordsViewModel(
    private val repository: ChapterUnlockRecordsRepositoryV2
) : BaseViewModel() {

    /**
     * Every ContentTypeTab entry is seeded here, so getValue on the map cannot miss a tab. Each
     * starts with no records, the Loading callback, hasMore true and page 1.
     */
    private val stateFlow = MutableStateFlow(
        ContentTypeTab.entries.associateWith {
            ChapterUnlockRecordsPageState(
                tab = it,
                records = emptyList(),
                callbackClass = LoadingCallback::class.java,
                hasLoaded = false,
                hasMore = true,
                isLoading = false,
                nextPage = 1
            )
        }
    )

    val uiState = stateFlow.asStateFlow()

    /**
     * With no subscriber the event is dropped; the extra buffer lets up to 16 events wait for slow
     * subscribers before emit suspends.
     */
    private val _events = MutableSharedFlow<ChapterUnlockRecordsLoadCompleteEvent>(extraBufferCapacity = 16)
    val events = _events.asSharedFlow()

    /**
     * Reads the latest snapshot, so a value read before a load can be stale once that load
     * finishes.
     */
    fun stateOf(tab: ContentTypeTab) = uiState.value.getValue(tab)

    /**
     * Only refresh and hasLoaded pick the shown callback; loadType alone picks the page and
     * whether records are replaced or appended.
     */
    fun startLoad(tab: ContentTypeTab, loadType: ChapterUnlockRecordsLoadType, refresh: Boolean) {
        stateFlow.update { state ->
            val current = state.getValue(tab)
            // 已加载过且 refresh 为 false 时保留当前状态页，否则显示 Loading
            val callback = if (refresh || !current.hasLoaded) LoadingCallback::class.java else current.callbackClass
            state + (tab to current.copy(callbackClass = callback, isLoading = true))
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The page size is 10. LoadMore asks for nextPage, and Initial and Refresh always ask
            // for page 1.
            val page = if (loadType == ChapterUnlockRecordsLoadType.LoadMore) stateOf(tab).nextPage else 1
            val result = repository.getUnlockChapterRecords(page, 10, tab.contentType)
            if (result is ApiSuccess) {
                applyLoadResult(tab, loadType, result.data ?: BaseRefreshBean())
            } else {
                // A failure keeps the records and paging; Initial and Refresh show the error page,
                // while a failed LoadMore leaves the list shown.
                handleError(result)
                val callback = if (loadType == ChapterUnlockRecordsLoadType.LoadMore) stateOf(tab).callbackClass else ErrorCallback::class.java
                updateState(tab) { it.copy(callbackClass = callback, isLoading = false) }
            }
            // hasMore is read after the state update above, so it reflects this result; a failure
            // leaves the previous hasMore.
            _events.emit(ChapterUnlockRecordsLoadCompleteEvent(tab, loadType, stateOf(tab).hasMore))
        }
    }

    private fun updateState(tab: ContentTypeTab, transform: (ChapterUnlockRecordsPageState) -> ChapterUnlockRecordsPageState) {
        stateFlow.update { state -> state + (tab to transform(state.getValue(tab))) }
    }

    private fun applyLoadResult(
        tab: ContentTypeTab,
        loadType: ChapterUnlockRecordsLoadType,
        bean: BaseRefreshBean<UnlockChapterRecordBean>
    ) {
        // current.records is read before updateState, so LoadMore appends to the list as it stood
        // when the result arrived.
        val current = stateOf(tab)
        val records = bean.list.orEmpty()
        val mergedRecords = when (loadType) {
            ChapterUnlockRecordsLoadType.Initial,
            ChapterUnlockRecordsLoadType.Refresh -> records
            ChapterUnlockRecordsLoadType.LoadMore -> current.records + records
        }
        // hasMore stays true whenever the page returned any records, so the end is only found by a
        // later empty page. nextPage example: Initial sets 2, a LoadMore of page 2 sets 3, and a
        // Refresh resets it to 2.
        updateState(tab) {
            it.copy(
                records = mergedRecords,
                callbackClass = SuccessCallback::class.java,
                hasLoaded = true,
                hasMore = records.isNotEmpty(),
                isLoading = false,
                nextPage = if (loadType == ChapterUnlockRecordsLoadType.LoadMore) it.nextPage + 1 else 2
            )
        }
    }

    companion object {
        const val STABLE = 0
    }

}
