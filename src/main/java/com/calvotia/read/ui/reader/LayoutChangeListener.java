/*
 * Passes all nine layout-change arguments unchanged to ReaderContentFragment, so one class serves
 * both the content view and the ad view.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

/**
 * 布局变化监听工具，按 type 转发给 ReaderContentFragment
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int type;
    public final ReaderContentFragment fragment;

    public LayoutChangeListener(ReaderContentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only 0 is checked, so every non-zero type is handled as the ad view.
        if (type == 0) {
            ReaderContentFragment.onContentLayoutChanged(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        } else {
            ReaderContentFragment.onAdLayoutChanged(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
