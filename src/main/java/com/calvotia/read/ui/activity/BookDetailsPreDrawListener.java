/*
 * Runs just before a frame is drawn: it clears pending recommendation callbacks, then records a
 * book visit only if the details activity is resumed, not finishing and not destroyed.
 */
package com.calvotia.read.ui.activity;

import android.view.ViewTreeObserver;

public final class BookDetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BookDetailsActivity activity;

    public BookDetailsPreDrawListener(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        int defaultQuality = BookDetailsActivity.DEFAULT_INT;
        activity.clearRecommendCallbacks();
        if (activity.isResumed && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.trackBookVisit();
        }
        // Returning true lets the frame draw.
        return true;
    }
}
