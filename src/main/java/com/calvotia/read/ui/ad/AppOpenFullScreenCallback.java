/*
 * Handles the full-screen events of a shown app-open ad and returns AppOpenAdManager to its idle
 * state. Dismissal and failure both drop the ad, clear isShowing and call loadAd again. Only
 * dismissal stamps lastShowTime, which starts the show interval. A successful show records an
 * APP_OPEN tracking event and clears the current page name.
 */
package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.calvotia.read.track.event.AdsActionEvent;
import app.settings.AppSettings;
import logging.Logger2;

import java.util.Date;

/**
 * 开屏全屏回调。
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    /** 广告关闭后恢复状态并触发下一轮加载 */
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The ad must be cleared before loadAd, because loadAd returns early while a fresh ad is
        // still cached.
        manager.appOpenAd = null;
        manager.isShowing = false;
        manager.lastShowTime = new Date().getTime();
        manager.loadAd();
        Logger2.info(
                "kiki_ads",
                "ad_flow：模块=开屏广告, 热启动开屏展示结束"
        );
    }

    @Override
    /** 展示失败时清理并触发下一轮加载 */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        manager.appOpenAd = null;
        manager.isShowing = false;
        manager.loadAd();
        Logger2.info(
                "kiki_ads",
                "ad_flow：模块=开屏广告, 热启动开屏展示失败"
        );
    }

    @Override
    /** 展示成功时记录事件 */
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The ad is read from the manager, so the event is tracked only while it is still set.
        if (manager.appOpenAd != null) {
            AdsActionEvent event = new AdsActionEvent();
            event.adUnitId = manager.appOpenAd.getAdUnitId();
            event.scene = AdsActionEvent.Scene.APP_OPEN;
            event.bookId = null;
            event.track();
        }
        AppSettings.getInstance().pageName = "";
    }
}
