package com.calvotia.read.ui.me.unlock.records

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refreshapi.RefreshEvent
import refreshlistener.LoadMoreListener
import refreshlistener.RefreshListener

class UnlockRecordsRefreshListener(
    private val refreshLayout: SmartRefreshLayout,
    private val fragment: ChapterUnlockRecordsPageFragment
) : RefreshListener, LoadMoreListener {

    /**
     * This constructor only swaps the parameter order.
     */
    constructor(
        fragment: ChapterUnlockRecordsPageFragment,
        refreshLayout: SmartRefreshLayout
    ) : this(refreshLayout, fragment)

    override fun onRefresh(refresh: RefreshEvent) {
        refreshLayout.z(false)
        val tab = fragment.tab.value
        // refresh = false keeps the current state page on a tab that has already loaded, instead
        // of switching back to Loading.
        fragment.viewModel.value.startLoad(tab, ChapterUnlockRecordsLoadType.Refresh, refresh = false)
    }

    override fun onLoadMore(refresh: RefreshEvent) {
        val tab = fragment.tab.value
        // Load-more is skipped while a load is running, and after a page came back empty. Only
        // Started leaves the layout for the load-complete event to settle.
        val result = when {
            fragment.viewModel.value.stateOf(tab).isLoading -> ChapterUnlockRecordsLoadMoreResult.Ignored
            !fragment.viewModel.value.stateOf(tab).hasMore -> ChapterUnlockRecordsLoadMoreResult.NoMoreData
            else -> {
                fragment.viewModel.value.startLoad(tab, ChapterUnlockRecordsLoadType.LoadMore, refresh = false)
                ChapterUnlockRecordsLoadMoreResult.Started
            }
        }
        when (result) {
            ChapterUnlockRecordsLoadMoreResult.Started -> {}
            ChapterUnlockRecordsLoadMoreResult.Ignored -> refreshLayout.n()
            ChapterUnlockRecordsLoadMoreResult.NoMoreData -> refreshLayout.p()
        }
    }
}
