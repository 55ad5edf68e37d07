package com.calvotia.read.ui.activity;

public final class ChapterListRefreshListener implements refreshlistener.OnLoadMoreListener, refreshlistener.LoadMoreListener {
    public final BookChapterListActivity activity;

    public ChapterListRefreshListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(refreshlayout.RefreshEvent event) {
        activity.refreshHelper.isRefresh = false;
        activity.loadChapterList();
    }

    @Override
    public void onRefresh(refreshlayout.RefreshEvent event) {
        int defaultGroup = BookChapterListActivity.DEFAULT_FLAG;
        activity.refreshHelper.pageNo = 1;
        activity.refreshHelper.isRefresh = true;
        activity.loadChapterList();
    }
}
