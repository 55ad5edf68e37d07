/*
 * Runs as a deferred task. It drops the activity's reference to itself, then, if the activity is
 * active and the recommendation section is visible, registers a BookDetailsPreDrawListener on the
 * recommendation list and requests a redraw so that the listener fires.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class BookRecommendLayoutRunnable implements Runnable {
    public final BookDetailsActivity activity;

    public BookRecommendLayoutRunnable(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The reference is cleared first, so the activity no longer sees this task as pending even
        // when the checks below skip the rest.
        activity.recommendLoadTask = null;
        if (activity.isResumed && !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.llBookRecommend.getVisibility() == View.VISIBLE) {

            ViewTreeObserver couter = activity.rvBookRecommend.getViewTreeObserver();
            // Adding a listener to a dead ViewTreeObserver throws IllegalStateException, so
            // registration is skipped in that case.
            if (couter.isAlive()) {
                couter.addOnPreDrawListener(
                        activity.preDrawListener = new BookDetailsPreDrawListener(activity)
                );
                activity.rvBookRecommend.postInvalidateOnAnimation();
            }
        }
    }
}
