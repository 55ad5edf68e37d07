package com.calvotia.read.ui.me.bonus.records

import refresh.OnLoadMoreCallback
import refresh.OnRefreshCallback
import refreshview.RefreshView

class BonusValidRefreshListener(private val fragment: BonusValidFragmentV2) : OnLoadMoreCallback,
    OnRefreshCallback {
    override fun onLoadMore(
        refreshLayout: RefreshView
    ) {
        fragment.run {
            // Clearing isRefresh makes the collector append this page to the list instead of
            // replacing it.
            refreshHelper.isRefresh = false
            viewModel.getUserBonusRecordList(
                pageNo = refreshHelper.pageNo,
                pageSize = refreshHelper.pageSize,
                recordType = validType,
                isNeedLoadMore = false
            )
        }
    }

    override fun onRefresh(
        refreshLayout: RefreshView
    ) {
        fragment.run {
            // reset() runs before pageNo and pageSize are read, so the request uses the paging
            // values as they are after the reset.
            refreshHelper.reset()
            viewModel.getUserBonusRecordList(
                pageNo = refreshHelper.pageNo,
                pageSize = refreshHelper.pageSize,
                recordType = validType,
                isNeedLoadMore = false
            )
        }
    }

}
