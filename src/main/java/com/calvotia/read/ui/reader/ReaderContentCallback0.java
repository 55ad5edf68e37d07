/*
 * Wraps one of five ReaderContentFragment static actions as a Kotlin no-argument function, chosen
 * by the type given at construction; invoke returns whatever that action returns.
 */
package com.calvotia.read.ui.reader;

import kotlin.jvm.functions.Function0;

public final class ReaderContentCallback0 implements Function0 {

    public final int type;
    public final ReaderContentFragment fragment;

    public ReaderContentCallback0(ReaderContentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 3 each pick a specific action; every other value, negatives included, hides
        // the coin pack recommendation.
        switch (this.type) {
            case 0:
                return ReaderContentFragment.createCoinPackRecommendCoordinator(this.fragment);
            case 1:
                return ReaderContentFragment.getNativeAdView(this.fragment);
            case 2:
                return ReaderContentFragment.getAdUnlockHolder(this.fragment);
            case 3:
                return ReaderContentFragment.showCoinPackLoading(this.fragment);
            default:
                return ReaderContentFragment.hideCoinPackRecommend(this.fragment);
        }
    }
}
