/*
 * Wraps four ReaderContentFragment static handlers as a single-argument Kotlin function, fixed by
 * the type given at construction; invoke forwards the fragment and the argument and returns the
 * handler's result.
 */
package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class ReaderContentCallback1 implements Function1 {

    /**
     * Set once in the constructor, so each instance always dispatches to the same handler.
     */
    public final int type;
    public final ReaderContentFragment fragment;

    public ReaderContentCallback1(ReaderContentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        // type picks the handler, and p must match it: 0 UserInfoBean, 1 Boolean, 2 AdvertsConfig,
        // anything else background.BackgroundBuilder. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return ReaderContentFragment.onUserInfoChanged(this.fragment, (UserInfoBean) p);
            case 1:
                return ReaderContentFragment.onVipStatusChanged(this.fragment, (Boolean) p);
            case 2:
                return ReaderContentFragment.onAdvertsConfigChanged(this.fragment, (AdvertsConfig) p);
            // Any type outside 0 to 2, including negative values, takes this branch.
            default:
                return ReaderContentFragment.configureSwipeGuideBackground(this.fragment, (background.BackgroundBuilder) p);
        }
    }
}
