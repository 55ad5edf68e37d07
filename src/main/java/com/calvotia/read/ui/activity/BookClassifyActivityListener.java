package com.calvotia.read.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Refresh and load-more of the category list: a refresh asks for page 1 again and replaces the list,
 * a load-more asks for the helper's next page and appends it.
 */
public final class BookClassifyActivityListener implements OnLoadMoreListener, OnRefreshListener {
    public final BookClassifyActivity activity;

    public BookClassifyActivityListener(BookClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        activity.refreshHelper.loadMoreData();
        activity.requestBookList();
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        activity.refreshHelper.refreshData();
        activity.requestBookList();
    }
}
