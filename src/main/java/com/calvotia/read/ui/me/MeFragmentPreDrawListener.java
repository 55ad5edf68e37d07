package com.calvotia.read.ui.me;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment;

/**
 * Shared pre-draw listener where type picks the target's class. A target of the wrong class makes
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
        // Returning false cancels the current draw pass, so each case's result decides whether the
        // frame is drawn.
        switch (this.type) {
            case 0:
                return TabMeFragment.checkAndUpdateRecommendExposure((TabMeFragment) this.target);
            case 1:
                return Reader4RetainBottomFragment.checkExposureOnDraw((Reader4RetainBottomFragment) this.target);
            case 2:
                return com.vungle.ads.internal.e_2.a((com.vungle.ads.internal.e_2) this.target);
            default:
                t8.h_2 fragment = (t8.h_2) this.target;
                fragment.J();
                // Work is skipped unless the fragment is added, resumed and has its view and both
                // fields. This branch always lets the draw proceed.
                if (fragment.isAdded() && fragment.isResumed() && fragment.getView() != null && fragment.h != null && fragment.m != null) {
                    fragment.S();
                    if (!fragment.N) {
                        fragment.R();
                    } else {
                        View view = fragment.h;
                        if (view == null) {
                            fragment.N = false;
                        } else {
                            view.post(new t8.c_2(fragment, 2));
                        }
                    }
                }
                return true;
        }
    }
}
