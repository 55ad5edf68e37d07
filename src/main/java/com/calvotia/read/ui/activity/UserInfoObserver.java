package com.calvotia.read.ui.activity;

import androidx.lifecycle.Observer;

import com.calvotia.read.utils.CacheUtils;

/** SettingsActivity's user-info observer: each load (one follows the cache clearing) shows the cache size anew. */
public final class UserInfoObserver implements Observer<Object> {
    public final SettingsActivity activity;

    public UserInfoObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object userInfo) {
        activity.tvCacheSize.setText(CacheUtils.getCacheSize(activity.getApplicationContext()));
    }
}
