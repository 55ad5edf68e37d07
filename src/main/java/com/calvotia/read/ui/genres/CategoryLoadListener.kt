package com.calvotia.read.ui.genres

import app.util.LogUtils
class CategoryLoadListener(
    private val fragment: BookCategoryFragmentV2
) : Y8.d_2, Y8.e_2 {

    // 加载更多
    override fun a(refreshLayout: V8.d_2) {
        val fragment = fragment
        // Marks this request as load-more rather than refresh. The page number is sent as it
        // stands and is not advanced here.
        fragment.getPageParams().isRefresh = false
        val categoryId = fragment.categoryId
        val pageNo = fragment.getPageParams().pageNo
        val pageSize = fragment.getPageParams().pageSize
        LogUtils.log("BookCategoryFragmentV2", "requestLoadMoreData categoryId=$categoryId pageNo=$pageNo pageSize=$pageSize")
        val viewModel = fragment.getViewModel()
        val categoryId2 = fragment.categoryId
        val pageNum = fragment.getPageParams().pageNo
        val pageSize2 = fragment.getPageParams().pageSize
        viewModel.getBookInfoByCategoryId(categoryId2, pageNum, pageSize2)
    }

    // 下拉刷新
    override fun c(refreshLayout: V8.d_2) {
        // Pull-to-refresh is handled entirely by the fragment.
        fragment.refreshData()
    }
}
