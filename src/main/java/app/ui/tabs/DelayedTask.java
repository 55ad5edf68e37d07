/*
 * Runnable whose kind picks one of three deferred exposure jobs on a TabDiscoverChildFragment.
 * Kind 0 arms a one-shot pre-draw listener on the list. Kind 1 reports visible items. Any other
 * kind resets the banner flag and reports banner exposure.
 */
package app.ui.tabs;

import android.view.ViewTreeObserver;

import com.calvotia.read.ui.me.MeFragmentPreDrawListener;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final TabDiscoverChildFragment owner;

    public DelayedTask(TabDiscoverChildFragment tabDiscoverChildFragment, int kind) {
        this.kind = kind;
        owner = tabDiscoverChildFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TabDiscoverChildFragment fragment = owner;
                // Cleared first so the fragment sees no task pending, whichever way this run ends.
                fragment.pendingExposureTask = null;
                // With no list, or a dead tree observer below, exposureScheduled is reset so a
                // later attempt can schedule again.
                if (fragment.recyclerView == null) {
                    fragment.exposureScheduled = false;
                    return;
                }
                ViewTreeObserver treeObserver = fragment.recyclerView.getViewTreeObserver();
                if (treeObserver.isAlive()) {
                    treeObserver.addOnPreDrawListener(fragment.preDrawListener = new MeFragmentPreDrawListener(fragment, 3));
                    // Forces a frame so the pre-draw listener fires even if nothing else would
                    // redraw the list.
                    fragment.recyclerView.postInvalidateOnAnimation();
                    return;
                }
                fragment.exposureScheduled = false;
                return;
            }
            case 1: {
                owner.reportVisibleExposure();
                return;
            }
            default: {
                TabDiscoverChildFragment fragment = owner;
                // Cleared before reporting, so reportBannerExposure runs with hasBanner already
                // false.
                fragment.hasBanner = false;
                fragment.reportBannerExposure();
                return;
            }
        }
    }
}
