/*
 * Feeds AppOpenAd load results back into AppOpenAdManager. Both outcomes clear isLoading so a
 * later loadAd call can start again. Only success stores the ad and stamps loadTime, which the
 * manager uses to decide when the cached ad has expired.
 */
package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import logging.Logger2;

import java.util.Date;

/**
 * 开屏广告加载回调。
 */
public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    /** 开屏广告加载失败 */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Logger2.error(
                "kiki_ads",
                "ad_flow：模块=开屏广告, 热启动开屏加载失败：" + "reason=" + loadAdError.getMessage()
        );
        // If isLoading is not reset here, every later loadAd call returns early and no further ad
        // is requested.
        manager.isLoading = false;
    }

    /** 开屏广告加载成功 */
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(manager.appOpenAd);
        Logger2.info(
                "kiki_ads",
                "ad_flow：模块=开屏广告, 热启动开屏加载成功"
        );
        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = new Date().getTime();
    }
}
