package com.calvotia.read.ui.me.sub.records;

import refresh.RefreshLayout;

import listener.OnLoadMoreListener;
import listener.OnRefreshListener;

/**
 * Forwards both load-more and refresh events from one RefreshLayout to the fragment.
 */
public final class SubRecordsFragmentListener implements OnLoadMoreListener, OnRefreshListener {
    public final SubRecordsFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SubRecordsFragment.onLoadMore$lambda$11(this.fragment, refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SubRecordsFragment.onRefresh$lambda$9(this.fragment, refreshLayout);
    }

    public SubRecordsFragmentListener(SubRecordsFragment subRecordsFragment) {
        this.fragment = subRecordsFragment;
    }
}
