/*
 * Serves two activities through one listener: as an activity result callback it passes a picked
 * Uri to ProfileActivity.cropImage, and as refresh and load-more listener it reloads chapters on
 * BookChapterListActivity.
 */
package com.calvotia.read.ui.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.calvotia.common.view.BaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class SharedActivityListener implements OnRefreshListener, OnLoadMoreListener, ActivityResultCallback {
    public final BaseActivity activity;

    public SharedActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object uri) {
        // Each callback casts to its own activity type, even before the null check, so registering
        // it on the other activity throws ClassCastException.
        ProfileActivity activity = (ProfileActivity) this.activity;
        if (uri == null) {
            return;
        }
        activity.cropImage(((Uri) uri).toString());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        BookChapterListActivity activity = (BookChapterListActivity) this.activity;

        // The flag is set before loadChapters is called, so that call sees isRefresh as false.
        activity.refreshHelper.isRefresh = false;
        activity.loadChapters();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        BookChapterListActivity activity = (BookChapterListActivity) this.activity;

        activity.refreshHelper.refreshData();
        activity.loadChapters();
    }
}
