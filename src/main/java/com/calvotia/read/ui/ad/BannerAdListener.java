/*
 * Receives banner load results for an AdBannerView. Both paths first drop the result if the view
 * is destroyed or its Activity context is finishing or destroyed. A failure collapses the
 * container to 1dp and reports false only when no banner has loaded before. A success restores
 * wrap-content height, reports true together with this listener's AdSize, and sets isAttached.
 */
package com.calvotia.read.ui.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import logging.Logger2;

/**
 * banner 加载状态回调。
 */
public final class BannerAdListener extends AdListener {
    public final AdBannerView bannerView;
    public final String adUnitId;
    public final AdSize adSize;

    public BannerAdListener(AdBannerView bannerView, String adUnitId, AdSize adSize) {
        this.bannerView = bannerView;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Logger2.debug("BannerAdView", "广告加载失败" + adUnitId + ", " + loadAdError.getMessage());
        if (bannerView.destroyed) {
            return;
        }
        // These checks apply only when the context is an Activity. Any other context passes
        // straight through to the next step.
        if (bannerView.context instanceof Activity && ((Activity) bannerView.context).isFinishing()) {
            return;
        }
        if (bannerView.context instanceof Activity && ((Activity) bannerView.context).isDestroyed()) {
            return;
        }
        // Once a banner has loaded, a later failure leaves the container and the listener as they
        // are, so the earlier banner stays on screen.
        if (bannerView.isAttached) {
            return;
        }
        // The height is set to one density unit, for example 2 px at density 2.0.
        bannerView.container.getLayoutParams().height = (int) (bannerView.context.getResources().getDisplayMetrics().density * 1.0F);
        bannerView.container.setBackground(null);
        if (bannerView.listener != null) {
            bannerView.listener.onResult(false, adSize);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (bannerView.destroyed) {
            return;
        }
        if (bannerView.context instanceof Activity && ((Activity) bannerView.context).isFinishing()) {
            return;
        }
        if (bannerView.context instanceof Activity && ((Activity) bannerView.context).isDestroyed()) {
            return;
        }
        Logger2.debug("BannerAdView", "广告加载成功" + adUnitId);
        bannerView.container.setBackground(null);
        bannerView.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (bannerView.listener != null) {
            bannerView.listener.onResult(true, adSize);
        }
        // Set last, after the listener is told, so that any later failure is ignored by the check
        // in onAdFailedToLoad.
        bannerView.isAttached = true;
    }
}
