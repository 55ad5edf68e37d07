package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * R8-merged touch listener of the program (minified name kept); only kind 3 is used: the reader's
 * control-panel guide overlay takes every touch, and a touch going down clicks the overlay, so any
 * touch on it dismisses the guide through its click listener.
 */
public final class B_2 implements View.OnTouchListener {
    public final int kind;

    public B_2(int kind) {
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
