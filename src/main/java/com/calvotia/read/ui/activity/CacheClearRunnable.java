package com.calvotia.read.ui.activity;

import com.bumptech.glide.Glide;
import com.calvotia.read.model.db.dao.DBHelper;

/** SettingsActivity's cache clearing, run off the main thread: Glide's disk cache and the stored books and chapters, then onCacheCleared on the main thread. */
public final class CacheClearRunnable implements Runnable {
    public final SettingsActivity activity;
    public final int index;

    public CacheClearRunnable(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            Glide.get(activity.getApplicationContext()).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DBHelper.getInstance().deleteAllChapterDetails();
        DBHelper.getInstance().deleteAllBookDetails();
        activity.runOnUiThread(activity::onCacheCleared);
    }
}
