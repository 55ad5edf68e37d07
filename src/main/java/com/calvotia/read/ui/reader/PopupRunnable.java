/*
 * Deferred action on the swipe-guide popup. type 0 dismisses the window through
 * ReaderContentFragment and any other type shows it, so the same class can be posted for both
 * steps.
 */
package com.calvotia.read.ui.reader;

import android.widget.PopupWindow;

/**
 * 滑动引导弹窗回调，按 type 转发给 ReaderContentFragment
 */
public final class PopupRunnable implements Runnable {
    public final int type;
    
    public final ReaderContentFragment fragment;
    public final PopupWindow window;

    public PopupRunnable(ReaderContentFragment fragment, PopupWindow window, int type) {
        this.fragment = fragment;
        this.window = window;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ReaderContentFragment.dismissSwipeGuidePopupWindow(fragment, window);
        } else {
            ReaderContentFragment.showSwipeGuidePopupWindow(fragment, window);
        }
    }
}
