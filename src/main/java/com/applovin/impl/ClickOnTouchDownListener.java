package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * R8-merged touch listener of the program; only kind 3 is used: the reader's
 * control-panel guide overlay takes every touch, and a touch going down clicks the overlay, so any
 * touch on it dismisses the guide through its click listener.
 */
public final class ClickOnTouchDownListener implements View.OnTouchListener {
    public final int kind;

    public ClickOnTouchDownListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.performClick();
        }
        return true;
    }
}
