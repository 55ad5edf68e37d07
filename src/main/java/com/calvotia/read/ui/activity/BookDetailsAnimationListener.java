/*
 * Applies each animated integer frame as the top margin of the book details content container, so
 * the container moves vertically while a value animator runs.
 */
package com.calvotia.read.ui.activity;

import android.animation.ValueAnimator;

public final class BookDetailsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookDetailsActivity activity;
    public final android.view.ViewGroup.MarginLayoutParams layoutParams;

    public BookDetailsAnimationListener(BookDetailsActivity activity, android.view.ViewGroup.MarginLayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int defaultQuality = BookDetailsActivity.DEFAULT_INT;
        // The animator must produce Integer values, or this cast throws ClassCastException; the
        // same params object is reused on every frame.
        layoutParams.topMargin = ((Integer) animator.getAnimatedValue());
        // The params are set again so the changed margin is laid out.
        activity.llContent.setLayoutParams(layoutParams);
    }
}
