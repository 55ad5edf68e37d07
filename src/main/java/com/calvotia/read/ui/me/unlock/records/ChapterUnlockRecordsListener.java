/*
 * Forwards the refresh layout's load-more and refresh callbacks to two static lambda methods on
 * the chapter unlock records fragment. Each call passes the held fragment together with the layout
 * that raised the event.
 */
package com.calvotia.read.ui.me.unlock.records;

import refresh.RefreshLayout;

import listener.OnLoadMoreListener;
import listener.OnRefreshListener;

public final class ChapterUnlockRecordsListener implements OnLoadMoreListener, OnRefreshListener {
    public final ChapterUnlockRecordsFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ChapterUnlockRecordsFragment.setupRefreshLayout$lambda$11(this.fragment, refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ChapterUnlockRecordsFragment.setupRefreshLayout$lambda$7(this.fragment, refreshLayout);
    }

    public ChapterUnlockRecordsListener(ChapterUnlockRecordsFragment chapterUnlockRecordsFragment) {
        this.fragment = chapterUnlockRecordsFragment;
    }
}
