package com.calvotia.read.track.exposure;

import android.view.View;
import android.view.ViewTreeObserver;

public final class WindowFocusExposureListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final BookExposureTracker host;

    public WindowFocusExposureListener(BookExposureTracker bookExposureTracker) {
        this.host = bookExposureTracker;
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        BookExposureTracker host = this.host;
        // Regaining focus re-checks exposure immediately.
        if (z) {
            host.checkExposure();
            return;
        }
        // Focus lost: cancel pending checks and forget what was exposed
        View view = host.recyclerView;
        view.removeCallbacks(host.deferredEvaluate);
        // Cleared together with the removed callback, so the flag never claims a run that is no
        // longer queued.
        host.frameScheduled = false;
        view.removeCallbacks(host.evaluateRunnable);
        // Emptied so that the dwell of items visible after focus returns starts again.
        host.exposureState.exposureRecords.clear();
    }
}
