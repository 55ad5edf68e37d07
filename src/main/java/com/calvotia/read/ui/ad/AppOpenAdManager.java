/*
 * Runs the hot-start app-open ad through one shared singleton. loadAd checks consent, config,
 * whether a load is in flight and whether the cached ad is still fresh before it requests an ad.
 * showIfAvailable checks config, whether an ad is already showing and the show interval, then
 * shows the cached ad or starts a load. AppOpenAdLoadListener and AppOpenFullScreenCallback write
 * back into these public fields.
 */
package com.calvotia.read.ui.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.utils.ConsentHelper;
import holder.AppOpenHolder;
import logging.Logger2;

import java.util.Date;

public class AppOpenAdManager {

    public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    public AppOpenAd appOpenAd;
    public AppOpenHolder callback;
    /**
     * Set just before the asynchronous load starts and cleared by the load listener, so
     * overlapping loadAd calls make only one request.
     */
    public boolean isLoading = false;
    public boolean isShowing = false; // 防止重复展示
    public long loadTime = 0L;
    // 默认展示间隔时间15分钟，这里使用毫秒值，后台配置使用秒值
    public long showIntervalMs = 900000L;
    /**
     * Stamped only when an ad is dismissed. A failed show leaves it unchanged, so the interval
     * does not restart after a failure.
     */
    public long lastShowTime = 0L;

    /**
     * 拉取广告，没有广告或者广告过期会触发拉取
     */
    public final void loadAd() {
        // The consent check comes first, so nothing is requested and no state changes while ads
        // are not allowed.
        if (!ConsentHelper.getInstance().getConsentInformation().canRequestAds()) {
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=开屏广告, 热启动开屏暂不加载：UMP canRequestAds=false，不等于用户已拒绝，可能是授权状态尚未更新；" + ConsentHelper.getInstance().describeConsent()
            );
            return;
        }
        // 优先判断广告配置有没有开启开屏位
        AdPosition adPosition = AdPosition.HOT_START_SPLASH;
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().findAdvertByPosition(adPosition);
        if (advert == null || !advert.isIs_show()) {
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=开屏广告, 热启动开屏暂不加载：广告配置未开启或配置为空"
            );
            return;
        }
        if (isLoading) {
            return;
        }
        // 看看有没有广告，并且缓存没有过期，直接返回
        if (appOpenAd != null && (new Date().getTime() - loadTime) < 14400000L) {
            return;
        }
        advert = AdvertsConfigManager.getInstance().findAdvertByPosition(adPosition);
        if (advert == null) {
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=开屏广告, 热启动开屏广告配置为空，跳过加载"
            );
            return;
        }
        String adUnitId = advert.getAd_id();
        if (TextUtils.isEmpty(adUnitId)) {
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=开屏广告, 热启动开屏广告位 ID 为空，跳过加载"
            );
            return;
        }
        // The backend sends seconds, so a value of 600 becomes 600000 ms. The interval is updated
        // only when a load actually starts.
        if (advert.getShow_interval() != null) {
            showIntervalMs = advert.getShow_interval() * 1000L;
        }
        // Set before the call so that a second loadAd made before the callback arrives returns at
        // the isLoading check.
        isLoading = true;
        Logger2.debug(
                "kiki_ads",
                "ad_flow：模块=开屏广告, 热启动开屏允许加载：UMP 已允许请求广告，广告配置可用，开始请求 AppOpenAd；" + ConsentHelper.getInstance().describeConsent()
        );
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                App.instance.getApplicationContext(),
                adUnitId,
                request,
                new AppOpenAdLoadListener(this)
        );
    }

    /** 展示广告：配置未开启、正在展示或未到展示间隔时直接返回，没有可用广告则重新加载 */
    public final void showIfAvailable(Activity activity, AppOpenHolder holder) {
        // 判断广告配置有没有开启
        AdPosition adPosition = AdPosition.HOT_START_SPLASH;
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().findAdvertByPosition(adPosition);
        if (advert == null || !advert.isIs_show()) {
            return;
        }
        if (isShowing) {
            return;
        }
        // lastShowTime starts at 0, so the first check passes. After a dismiss, any call made
        // within showIntervalMs of it returns here.
        if ((new Date().getTime() - lastShowTime) < showIntervalMs) {
            return;
        }
        // 没有广告或者广告已过期，重新加载
        if (appOpenAd == null || (new Date().getTime() - loadTime) >= 14400000L) {
            loadAd();
            return; // 没有广告则不展示
        }
        callback = holder;
        isShowing = true;
        // The full-screen callback is attached before show so that dismissal or failure resets
        // isShowing. Without that reset, every later call would return early.
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        appOpenAd.show(activity);
    }
}
