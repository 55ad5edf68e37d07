/*
 * Supplies a view holder from the content fragment, picked by id, fresh on each invocation.
 */
package com.calvotia.read.ui.reader;

import kotlin.jvm.functions.Function0;

public final class ReaderContentSupplier implements Function0 {

    public final int id;
    public final ReaderContentFragment fragment;

    public ReaderContentSupplier(ReaderContentFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 yields the ad-unlock holder; any other id yields the native ad view.
        if (id == 0) {
            return ReaderContentFragment.getAdUnlockHolder(fragment);
        }
        return ReaderContentFragment.getNativeAdView(fragment);
    }
}
