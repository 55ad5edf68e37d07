/*
 * Delays the first banner request until the container has been laid out. It runs once and skips
 * the load if the banner has been destroyed.
 */
package com.calvotia.read.ui.ad;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 等待视图完成布局后再拉取 banner。
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdBannerView bannerView;
    public final ViewGroup container;

    public BannerLayoutListener(AdBannerView bannerView, ViewGroup container) {
        this.bannerView = bannerView;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, because otherwise every later layout pass would request
        // another banner.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AdBannerView view = bannerView;
        if (view.destroyed) {
            return;
        }
        AdBannerView.loadBannerAd(view);
    }
}
