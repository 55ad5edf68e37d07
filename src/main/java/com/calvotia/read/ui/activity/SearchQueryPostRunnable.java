/*
 * Holds a query label to report and, when run, installs a SearchPreDrawListener on the hot list's
 * view tree observer. It does this only if the list exists, the activity is alive and the observer
 * is still alive.
 */
package com.calvotia.read.ui.activity;

import android.view.ViewTreeObserver;

public final class SearchQueryPostRunnable implements Runnable {
    public final SearchActivity activity;
    public final String query;

    public SearchQueryPostRunnable(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        if (activity.rvHotList != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ViewTreeObserver observer = activity.rvHotList.getViewTreeObserver();
            if (observer.isAlive()) {
                // Stored on the activity so removePreDrawListener can find it. This overwrites any
                // earlier reference, which is why SearchTextWatcher calls removePreDrawListener
                // before posting.
                activity.preDrawListener = new SearchPreDrawListener(this);
                observer.addOnPreDrawListener(activity.preDrawListener);
                // Requests a redraw on the next animation frame so the pre-draw listener fires
                // even if nothing else changes.
                activity.rvHotList.postInvalidateOnAnimation();
            }
        }

    }
}
