package com.calvotia.read.ui.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.calvotia.common.view.BaseActivity;

public final class SharedActivityListener implements P8.e_2, P8.d_2, ActivityResultCallback {
    public final BaseActivity activity;

    public SharedActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object uri) {
        ProfileActivity activity = (ProfileActivity) this.activity;
        if (uri == null) {
            return;
        }
        activity.cropImage(((Uri) uri).toString());
    }

    @Override
    public void b(M8.d_2 refreshLayout) {
        BookChapterListActivity activity = (BookChapterListActivity) this.activity;

        activity.refreshHelper.isRefresh = false;
        activity.loadChapters();
    }

    @Override
    public void c(M8.d_2 refreshLayout) {
        BookChapterListActivity activity = (BookChapterListActivity) this.activity;

        activity.refreshHelper.reset();
        activity.loadChapters();
    }
}
