/*
 * Bridges banner-load and bounce-state callbacks to ReaderContentFragment by building a fresh
 * instance of the fragment's inner AdCallbackListener and passing the arguments through unchanged.
 */
package com.calvotia.read.ui.reader;

import com.google.android.gms.ads.AdSize;

import com.calvotia.read.ui.ad.BannerLoadCallback;

/**
 * 广告回调工具
 */
public final class AdCallbackListener implements BannerLoadCallback, bounce.BounceStateListener {
    public final ReaderContentFragment fragment;
    public AdCallbackListener(ReaderContentFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onRefresh(bounce.BounceDecor loader, int i, int end) {
        // A new inner listener is made per call, so nothing carries over between refresh and
        // result callbacks here.
        fragment.new AdCallbackListener(fragment).onRefresh(loader, i, end);
    }
    @Override
    public final void onResult(boolean b, AdSize s) {
        fragment.new AdCallbackListener(fragment).onResult(b, s);
    }
}
