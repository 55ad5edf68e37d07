/*
 * Fires once the hot list is about to draw its next frame. It first calls the activity's
 * removePreDrawListener, then, if the activity is neither finishing nor destroyed, reports
 * hot-list exposure with the runnable's query plus a fixed suffix. Returning true lets the frame
 * draw.
 */
package com.calvotia.read.ui.activity;

import android.view.ViewTreeObserver;

public final class SearchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SearchQueryPostRunnable searchRunnable;

    public SearchPreDrawListener(SearchQueryPostRunnable searchRunnable) {
        this.searchRunnable = searchRunnable;
    }

    @Override
    public final boolean onPreDraw() {
        SearchQueryPostRunnable runnable = this.searchRunnable;
        SearchActivity activity = runnable.activity;
        int mDefaultState = SearchActivity.DEFAULT_STATE;
        activity.removePreDrawListener();
        // The check comes after removal, so a listener that fires on a closing screen still
        // unregisters but reports nothing.
        if (!runnable.activity.isFinishing() && !runnable.activity.isDestroyed()) {
            runnable.activity.reportHotExposure(runnable.query + "-下一帧");

        }
        return true;

    }
}
