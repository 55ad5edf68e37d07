package com.calvotia.read.ui.reader;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Hands the in-content ad view to ReaderView3's list adapter (kind 0) or pager adapter (kind 1). */
public final class AdViewTask implements Runnable {
    private final ReaderView3 view;
    private final NativeAdView adView;
    private final int kind;

    public AdViewTask(ReaderView3 view, NativeAdView adView, int kind) {
        this.view = view;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public void run() {
        (kind == 0 ? view.scrollAdapter : view.pagerAdapter).setAdView(adView);
    }
}
