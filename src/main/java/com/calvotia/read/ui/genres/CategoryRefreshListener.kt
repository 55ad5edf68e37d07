/*
 * Forwards pull-to-refresh to the fragment and turns load-more into a page request on the
 * fragment's view model, reading the category and paging values from the fragment at the moment of
 * the gesture.
 */
package com.calvotia.read.ui.genres

import app.util.LogUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CategoryRefreshListener(private val fragment: BookCategoryFragmentV2) : OnLoadMoreListener,
    OnRefreshListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Cleared before the request is launched, so it is already false while the page loads.
        fragment.refreshHelper.isRefresh = false
        val categoryId = fragment.categoryId
        val currentPage = fragment.refreshHelper.pageNo
        val pageSize = fragment.refreshHelper.pageSize
        LogUtils.logDebugTagged("BookCategoryFragmentV2", "requestLoadMoreData categoryId=${categoryId} pageNo=$currentPage pageSize=$pageSize")
        // Runs on the IO dispatcher inside the view model's scope, so it is cancelled when that
        // view model is cleared.
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
            fragment.viewModel.getBookInfoByCategoryId(categoryId, currentPage, pageSize)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData()
    }

}
