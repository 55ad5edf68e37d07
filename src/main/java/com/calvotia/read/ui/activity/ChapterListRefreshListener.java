/*
 * Connects the refresh and load-more gestures of the pull-to-refresh layout to the chapter loader,
 * and sets the paging state on the activity's refreshHelper before each load.
 */
package com.calvotia.read.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ChapterListRefreshListener implements OnLoadMoreListener, OnRefreshListener {
    public final BookChapterListActivity activity;

    public ChapterListRefreshListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        // Load-more leaves pageNo unchanged and marks the load as not being a refresh.
        activity.refreshHelper.isRefresh = false;
        activity.loadChapters();
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        int defaultGroup = BookChapterListActivity.DEFAULT_FLAG;
        // A refresh restarts paging at page 1 and sets the refresh flag before reloading.
        activity.refreshHelper.pageNo = 1;
        activity.refreshHelper.isRefresh = true;
        activity.loadChapters();
    }
}
