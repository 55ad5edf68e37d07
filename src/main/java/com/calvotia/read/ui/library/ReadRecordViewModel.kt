package com.calvotia.read.ui.library

import androidx.lifecycle.viewModelScope
import base.UiErrorSink
import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.repository.ReadRecordRepositoryV2
import com.calvotia.read.model.entity.ActivityInfoBean
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReadRecordViewModel(
    internal val repository: ReadRecordRepositoryV2,
) : UiErrorSink() {
    var hasPendingLoad = false
    val selectedTab = MutableStateFlow(ContentTypeTab.Novel)
    /**
     * Every ContentTypeTab gets a state up front, so getValue never fails for a tab. Each starts
     * not loaded, showing Loading, with hasMore true.
     */
    private val states =
        MutableStateFlow(
            ContentTypeTab.entries.associateWith { tab ->
                ReadRecordPageState(
                    tab = tab,
                    records = emptyList(),
                    callbackClass = LoadingCallback::class.java,
                    hasLoaded = false,
                    hasMore = true,
                    isLoading = false,
                    nextPage = DEFAULT_PAGE + 1,
                    contentVersion = 0L,
                )
            },
        )
    /**
     * No replay: events emitted while nothing collects are lost. The buffer only covers slow
     * collectors.
     */
    internal val pageStateEvents = MutableSharedFlow<ReadRecordLoadCompleteEvent>(extraBufferCapacity = 16)
    val loadCompleteEvents = pageStateEvents.asSharedFlow()
    val tabStatesFlow = states.asStateFlow()
    /** The viewed page's activity (cover banner); null when there is none or the request failed. */
    internal val refreshSignal = MutableStateFlow<ActivityInfoBean?>(null)
    val refreshSignalFlow = refreshSignal.asStateFlow()
    /** The activity to show in the viewed dialog. */
    internal val loadEvents = MutableSharedFlow<ActivityInfoBean>(extraBufferCapacity = 1)
    val loadEventsFlow = loadEvents.asSharedFlow()
    /**
     * At most one load job per tab; startLoad cancels the previous one.
     */
    private val loadJobs = mutableMapOf<ContentTypeTab, Job>()

    // 把一页读取结果写回对应 tab 的状态；LoadMore 时追加在已有记录之后。
    fun applyLoadResult(
        tab: ContentTypeTab,
        loadType: ReadRecordLoadType,
        bean: BaseRefreshBean<BookReadRecordBean>,
    ) {
        val currentState = stateOf(tab)
        // A null list is treated as an empty page.
        var records: List<BookReadRecordBean> = bean.list ?: emptyList()
        when (loadType) {
            // Appended as is, with no de-duplication by key.
            ReadRecordLoadType.LoadMore -> records = currentState.records + records
            ReadRecordLoadType.Initial,
            ReadRecordLoadType.Refresh -> Unit
        }
        // hasMore follows the page's has_next; after page 1 the next page to load is 2.
        updateTabState(tab) {
            it.copy(
                records = records,
                callbackClass = if (records.isEmpty()) EmptyCallback::class.java else SuccessCallback::class.java,
                hasLoaded = true,
                hasMore = bean.isHas_next,
                isLoading = false,
                nextPage = if (loadType == ReadRecordLoadType.LoadMore) it.nextPage + 1 else DEFAULT_PAGE + 2,
            )
        }
    }

    fun startLoad(
        tab: ContentTypeTab,
        loadType: ReadRecordLoadType,
        forceLoadingPage: Boolean = false,
    ) {
        loadJobs[tab]?.cancel()
        states.update { currentStates ->
            val currentState = currentStates.getValue(tab)
            // The loading page shows only on a first load or when forced. Otherwise the current
            // callback stays, so content remains visible during refresh or load-more.
            val showLoadingPage = forceLoadingPage || !currentState.hasLoaded
            currentStates +
                (
                    tab to currentState.copy(
                        callbackClass = if (showLoadingPage) LoadingCallback::class.java else currentState.callbackClass,
                        isLoading = true,
                    )
                )
        }
        loadJobs[tab] =
            viewModelScope.launch {
                loadReadRecords(tab, loadType)
            }
    }

    fun ensureLoaded(tab: ContentTypeTab) {
        selectedTab.value = tab
        val currentState = stateOf(tab)
        // The selection is recorded either way. A load starts only if the tab has never loaded and
        // none is running.
        if (!currentState.hasLoaded && !currentState.isLoading) {
            startLoad(tab, ReadRecordLoadType.Initial, forceLoadingPage = true)
        }
    }

    /**
     * A snapshot; later updates do not change the returned state.
     */
    fun stateOf(tab: ContentTypeTab): ReadRecordPageState = tabStatesFlow.value.getValue(tab)

    fun updateTabState(
        tab: ContentTypeTab,
        transform: (ReadRecordPageState) -> ReadRecordPageState,
    ) {
        // update may retry transform when another update runs at the same time, so transform
        // should have no side effects.
        states.update { currentStates -> currentStates + (tab to transform(currentStates.getValue(tab))) }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
