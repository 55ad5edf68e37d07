/*
 * Forwards pull-to-refresh and load-more events to BookTagsActivity, adjusting its refreshHelper
 * before each loadBooks call.
 */
package com.calvotia.read.ui.activity;

import refreshapi.RefreshLayoutHandle;
import refreshlistener.LoadMoreListener;
import refreshlistener.RefreshListener;

public final class BookTagsRefreshListener implements RefreshListener, LoadMoreListener {
    public final BookTagsActivity activity;

    public BookTagsRefreshListener(BookTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayoutHandle refreshLayout) {
        // Clearing isRefresh makes showTagBooks append the next page instead of replacing the
        // list.
        activity.refreshHelper.isRefresh = false;
        activity.loadBooks();
    }

    @Override
    public void onRefresh(RefreshLayoutHandle refreshLayout) {
        // Resets paging before reloading, as onReLoading does.
        activity.refreshHelper.reset();
        activity.loadBooks();
    }
}
