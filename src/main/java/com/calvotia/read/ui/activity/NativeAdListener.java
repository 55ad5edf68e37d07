package com.calvotia.read.ui.activity;

import com.google.android.gms.ads.nativead.NativeAd;

/** Takes the in-content native ad the Reader3 screen asked for and hands it on to its page view. */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final Reader3Activity activity;

    public NativeAdListener(Reader3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
    }
}
