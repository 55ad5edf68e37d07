package com.calvotia.read.ui.me;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.tabs.DelayedTask;
import app.ui.tabs.TabDiscoverChildFragment;

/**
 * Pre-draw listener of the Discover channel page's exposure check. A target of another class makes
 * the cast throw.
 */
public final class MeFragmentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public MeFragmentPreDrawListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Only the Discover channel page (type 3) builds this listener; the Me tab and the retain
        // sheet add their own pre-draw listeners.
        TabDiscoverChildFragment fragment = (TabDiscoverChildFragment) this.target;
        fragment.cancelPendingExposure();
        // Work is skipped unless the fragment is added, resumed and has its view and both
        // fields. This branch always lets the draw proceed.
        if (fragment.isAdded() && fragment.isResumed() && fragment.getView() != null && fragment.recyclerView != null && fragment.layoutManager != null) {
            fragment.reportComponentExposure2();
            if (!fragment.hasBanner) {
                fragment.reportBannerExposure();
            } else {
                View view = fragment.recyclerView;
                if (view == null) {
                    fragment.hasBanner = false;
                } else {
                    view.post(new DelayedTask(fragment, 2));
                }
            }
        }
        return true;
    }
}
