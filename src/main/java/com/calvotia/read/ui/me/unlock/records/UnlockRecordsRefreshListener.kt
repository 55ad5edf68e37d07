/*
 * Handles pull-to-refresh and load-more gestures for one page. It turns them into view model loads
 * for the fragment's tab, and closes the load-more indicator itself when no load is started.
 */
package com.calvotia.read.ui.me.unlock.records

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class UnlockRecordsRefreshListener(
    private val refreshLayout: SmartRefreshLayout,
    private val fragment: ChapterUnlockRecordsPageFragment
) : OnRefreshListener, OnLoadMoreListener {

    /**
     * Same listener with the arguments in the other order.
     */
    constructor(
        fragment: ChapterUnlockRecordsPageFragment,
        refreshLayout: SmartRefreshLayout
    ) : this(refreshLayout, fragment)

    override fun onRefresh(refresh: RefreshLayout) {
        // Clears any no-more-data footer left by earlier paging. refresh is false, so a tab that
        // has loaded keeps its current status page during the reload.
        refreshLayout.setNoMoreData(false)
        val tab = fragment.tab
        fragment.viewModel.startLoad(tab, ChapterUnlockRecordsLoadType.Refresh, refresh = false)
    }

    override fun onLoadMore(refresh: RefreshLayout) {
        val tab = fragment.tab
        val result = when {
            // A load already running for this tab means no new request is made, and the indicator
            // is closed here.
            fragment.viewModel.stateOf(tab).isLoading -> ChapterUnlockRecordsLoadMoreResult.Ignored
            !fragment.viewModel.stateOf(tab).hasMore -> ChapterUnlockRecordsLoadMoreResult.NoMoreData
            else -> {
                fragment.viewModel.startLoad(tab, ChapterUnlockRecordsLoadType.LoadMore, refresh = false)
                ChapterUnlockRecordsLoadMoreResult.Started
            }
        }
        when (result) {
            // The indicator stays open until the collector receives this load's completion event.
            ChapterUnlockRecordsLoadMoreResult.Started -> {}
            ChapterUnlockRecordsLoadMoreResult.Ignored -> refreshLayout.finishLoadMore()
            ChapterUnlockRecordsLoadMoreResult.NoMoreData -> refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
