/*
 * Forwards layout-change events, with all nine arguments, to one of two static handlers on the
 * content fragment.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

public final class ReaderContentLayoutListener implements View.OnLayoutChangeListener {

    public final int id;

    public final ReaderContentFragment fragment;

    public ReaderContentLayoutListener(ReaderContentFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Id 0 goes to the content-layout handler; every other id goes to the ad-layout handler,
        // so new ids also route there.
        if (id == 0) {
            ReaderContentFragment.onContentLayoutChanged(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        } else {
            ReaderContentFragment.onAdLayoutChanged(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
