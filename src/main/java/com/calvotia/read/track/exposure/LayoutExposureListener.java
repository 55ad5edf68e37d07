/*
 * Global layout listener whose target depends on kind: kind 0 casts target to BookExposureTracker
 * and calls checkExposure, and any other kind casts it to AdVideoView and passes it to
 * AdVideoView.b.
 */
package com.calvotia.read.track.exposure;

import android.view.ViewTreeObserver;

import com.vungle.ads.internal.ui.view.AdVideoView;

public final class LayoutExposureListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    /**
     * kind must match the target's type; a mismatch throws ClassCastException on the first layout
     * pass.
     */
    public LayoutExposureListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                ((BookExposureTracker) this.target).checkExposure();
                return;
            default:
                AdVideoView.b((AdVideoView) this.target);
                return;
        }
    }
}
