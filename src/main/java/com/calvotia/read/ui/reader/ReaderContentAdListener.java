/*
 * Routes bounce-refresh and banner-load callbacks to the content fragment's AdCallbackListener
 * inner class.
 */
package com.calvotia.read.ui.reader;

import com.google.android.gms.ads.AdSize;

import ads.BannerLoadListener;
import bounce.BounceDecor;
import bounce.BounceStateListener;

public final class ReaderContentAdListener implements BounceStateListener, BannerLoadListener {

    public final ReaderContentFragment fragment;

    public ReaderContentAdListener(ReaderContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BounceDecor ad, int first, int second) {
        // A new AdCallbackListener is built for each callback, so nothing it holds carries over
        // between calls.
        fragment.new AdCallbackListener(fragment).onRefresh(ad, first, second);
    }

    @Override
    public void onLoadResult(boolean isResult, AdSize adSize) {
        fragment.new AdCallbackListener(fragment).onResult(isResult, adSize);
    }
}
