/*
 * Connects SmartRefreshLayout's pull-to-refresh and load-more gestures to ReadRecordViewModel for
 * the fragment's tab. A load-more either starts a load or closes the footer at once. Loads that do
 * start are finished by the collector when their completion event arrives.
 */
package com.calvotia.read.ui.library

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ReadRecordRefreshListener(
    private val fragment: ReadRecordPageFragment,
    private val refreshLayout: SmartRefreshLayout,
) : OnLoadMoreListener,
    OnRefreshListener {
    override fun onLoadMore(layout: RefreshLayout) {
        val viewModel = fragment.viewModel
        val tab = fragment.tab
        val state = viewModel.stateOf(tab)
        // The gesture is dropped while a load is running, because startLoad would cancel that job.
        // With hasMore false, the footer goes straight to its no-more-data state.
        val result =
            if (state.isLoading) {
                ReadRecordLoadMoreResult.Ignored
            } else if (!state.hasMore) {
                ReadRecordLoadMoreResult.NoMoreData
            } else {
                viewModel.startLoad(tab, ReadRecordLoadType.LoadMore, false)
                ReadRecordLoadMoreResult.Started
            }
        when (result) {
            // The footer keeps spinning until the collector receives the matching LoadMore
            // completion event.
            ReadRecordLoadMoreResult.Started -> Unit
            ReadRecordLoadMoreResult.NoMoreData -> refreshLayout.finishLoadMoreWithNoMoreData()
            ReadRecordLoadMoreResult.Ignored -> refreshLayout.finishLoadMore()
        }
    }

    // 下拉刷新。
    override fun onRefresh(layout: RefreshLayout) {
        // Clears the no-more flag so load-more works again after a refresh; the refresh result
        // sets it again from hasMore.
        refreshLayout.setNoMoreData(false)
        fragment.viewModel.startLoad(fragment.tab, ReadRecordLoadType.Refresh, false)
    }
}
