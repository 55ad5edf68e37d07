/*
 * Before the next draw, asks BookCollectPageFragmentV2 to remove its pre-draw listener and then
 * reports recommendation exposure.
 */
package com.calvotia.read.ui.library;

import android.view.ViewTreeObserver;

import com.calvotia.read.ui.widget.RvScrollDirectionView;

public final class BookCollectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final BookCollectPageFragmentV2 fragment;
    public final RvScrollDirectionView scrollView;

    public BookCollectPreDrawListener(BookCollectPageFragmentV2 fragment, RvScrollDirectionView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onPreDraw() {
        BookCollectPageFragmentV2.Companion companion = BookCollectPageFragmentV2.Companion;
        fragment.removePreDrawListener();
        // Exposure is reported only when the fragment is added, resumed and has a view, and the
        // list has a layout manager.
        if (fragment.isAdded() && fragment.isResumed() && fragment.getView() != null && scrollView.getLayoutManager() != null) {
            fragment.reportRecommendExposure();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
