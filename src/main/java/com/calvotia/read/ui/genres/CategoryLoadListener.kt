/*
 * Connects SmartRefreshLayout's pull-to-refresh and load-more gestures to BookCategoryFragmentV2.
 * A pull calls the fragment's refreshData. Load-more clears the refresh helper's isRefresh flag
 * and asks the fragment's view model for the category's books at the helper's current page number
 * and page size.
 */
package com.calvotia.read.ui.genres

import app.util.LogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
class CategoryLoadListener(
    private val fragment: BookCategoryFragmentV2
) : OnLoadMoreListener, OnRefreshListener {

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val fragment = fragment
        // The flag is cleared before the request is made.
        fragment.refreshHelper.isRefresh = false
        val categoryId = fragment.categoryId
        val pageNo = fragment.refreshHelper.pageNo
        val pageSize = fragment.refreshHelper.pageSize
        LogUtils.log("BookCategoryFragmentV2", "requestLoadMoreData categoryId=$categoryId pageNo=$pageNo pageSize=$pageSize")
        val viewModel = fragment.viewModel
        val categoryId2 = fragment.categoryId
        val pageNum = fragment.refreshHelper.pageNo
        val pageSize2 = fragment.refreshHelper.pageSize
        // pageNo is passed as it stands; this listener never advances it.
        viewModel.getBookInfoByCategoryId(categoryId2, pageNum, pageSize2)
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData()
    }
}
