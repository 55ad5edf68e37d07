/*
 * Connects the refresh layout's callbacks to the subscription records fragment: pulling to refresh
 * calls refreshRecords and reaching the end calls loadMoreRecords. The RefreshLayout argument
 * passed in is not used by either method.
 */
package com.calvotia.read.ui.me.sub.records;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class SubRecordsFragmentListener implements OnLoadMoreListener, OnRefreshListener {
    public final SubRecordsFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadMoreRecords();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.refreshRecords();
    }

    public SubRecordsFragmentListener(SubRecordsFragment subRecordsFragment) {
        this.fragment = subRecordsFragment;
    }
}
