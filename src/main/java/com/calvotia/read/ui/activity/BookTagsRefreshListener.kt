/*
 * Connects the pull-to-refresh layout's refresh and load-more gestures to BookTagsViewModel
 * paging. It reads the paging state from activity.viewModel and closes the load-more footer itself
 * whenever no new request starts.
 */
package com.calvotia.read.ui.activity

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 书单刷新监听
 */
class BookTagsRefreshListener(private val activity: BookTagsActivity) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-down reloads from page 1; unlike load-more, it does not check hasMore or an active
        // job here.
        activity.viewModel.loadPage(1, BookTagsViewModel.LoadType.REFRESH)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val viewModel = activity.viewModel
        val result =
            when {
                !viewModel.hasMore -> BookTagsViewModel.LoadMoreResult.NO_MORE_DATA
                viewModel.loadJob?.isActive == true -> BookTagsViewModel.LoadMoreResult.IGNORED
                viewModel.loadPage(viewModel.currentPage + 1, BookTagsViewModel.LoadType.LOAD_MORE) ->
                    BookTagsViewModel.LoadMoreResult.STARTED
                else -> BookTagsViewModel.LoadMoreResult.IGNORED
            }
        when (result) {
            BookTagsViewModel.LoadMoreResult.STARTED -> Unit
            // IGNORED and NO_MORE_DATA close the footer here, because no load will finish it.
            BookTagsViewModel.LoadMoreResult.IGNORED ->
                activity.binding.refreshLayout.finishLoadMore()
            BookTagsViewModel.LoadMoreResult.NO_MORE_DATA ->
                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
