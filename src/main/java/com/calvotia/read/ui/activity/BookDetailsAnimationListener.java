package com.calvotia.read.ui.activity;

import android.animation.ValueAnimator;

public final class BookDetailsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookDetailsActivity activity;
    public final constraint.ConstraintLayoutParams layoutParams;

    public BookDetailsAnimationListener(BookDetailsActivity activity, constraint.ConstraintLayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int defaultQuality = BookDetailsActivity.DEFAULT_INT;
        layoutParams.topMargin = ((Integer) animator.getAnimatedValue());
        activity.llContent.setLayoutParams(layoutParams);
    }
}
