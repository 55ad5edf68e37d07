package com.calvotia.read.ui.me.bonus.records

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BonusValidRefreshListener(private val fragment: BonusValidFragmentV2) : OnLoadMoreListener,
    OnRefreshListener {
    override fun onLoadMore(
        refreshLayout: RefreshLayout
    ) {
        fragment.run {
            // Clearing isRefresh makes the collector append this page to the list instead of
            // replacing it.
            refreshHelper.isRefresh = false
            viewModel.getUserBonusRecordList(validType, refreshHelper.pageNo, refreshHelper.pageSize, false, false)
        }
    }

    override fun onRefresh(
        refreshLayout: RefreshLayout
    ) {
        fragment.run {
            // Paging goes back to page 1 before pageNo and pageSize are read, so the request asks
            // for the first page and the answer replaces the list.
            refreshHelper.pageNo = 1
            refreshHelper.isRefresh = true
            viewModel.getUserBonusRecordList(validType, refreshHelper.pageNo, refreshHelper.pageSize, false, false)
        }
    }

}
