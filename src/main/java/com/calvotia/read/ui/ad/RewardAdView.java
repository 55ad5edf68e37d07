/*
 * Loads a rewarded ad for a configured position and shows it as soon as it loads, reporting
 * progress to an optional listener. The class is its own load callback and reward listener. The
 * constructor checks config and consent, starts the load and calls onStart. onAdLoaded reports
 * success, installs a full-screen callback and shows the ad, and onUserEarnedReward records the
 * reward and tracks it. The reward is passed to the listener only when the ad is dismissed.
 * Destruction of the lifecycle owner sets a flag and drops the Activity and listener, so later
 * callbacks skip their listener work.
 */
package com.calvotia.read.ui.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.util.LogUtils;
import com.calvotia.read.BuildConfig;
import com.calvotia.read.dokit.RewardFallbackKit;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.track.event.AdsActionEvent.Scene;
import com.calvotia.read.track.event.RewardAdLoadFailedEvent;
import com.calvotia.read.utils.GDPRManager;

public class RewardAdView extends RewardedAdLoadCallback implements DefaultLifecycleObserver, OnUserEarnedRewardListener {
    private static final String TAG = "RewardAdView";
    /**
     * Set by onUserEarnedReward and read only on dismissal, so the listener hears of a reward only
     * after the user closes the ad.
     */
    private boolean isEarn;
    private OnRewardAdViewListener listener;
    private Activity activity;
    private boolean isDestroy;
    private String unitId;
    private Scene scene;
    private String bookId;

    public interface OnRewardAdViewListener {
        void onStart();

        void onEarnedReward();

        void onAdLoadCompleted(boolean success);
    }

    /**
     * Entry point; the new instance stays reachable only through its lifecycle registration and
     * the pending ad callbacks.
     */
    public static void show(Activity activity, AdPosition adsPosition, LifecycleOwner lifecycleOwner, OnRewardAdViewListener listener, Scene scene, String bookId) {
        new RewardAdView(activity, adsPosition, lifecycleOwner, listener, scene, bookId);
    }

    private RewardAdView(Activity activity, AdPosition adsPosition, LifecycleOwner lifecycleOwner, OnRewardAdViewListener listener, Scene scene, String bookId) {
        if (activity == null) {
            return;
        }

        AdvertsConfig.AdvertsDTO advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(adsPosition);
        // A missing DTO, a disabled flag or an empty unit id fails at once with
        // onAdLoadCompleted(false), and no load starts.
        if (advertsDTO == null || !advertsDTO.isIs_show() || TextUtils.isEmpty(advertsDTO.getAd_id())) {
            LogUtils.d(TAG, "广告配置为空");
            if (listener != null) {
                listener.onAdLoadCompleted(false);
            }
            return;
        }

        // Without consent, the consent flow runs first. A positive result calls show again, which
        // builds a new instance and repeats every check; this instance is never registered.
        if (!GDPRManager.getInstance().canRequestAds()) {
            LogUtils.d(TAG, "用户未同意广告");
            GDPRManager.getInstance().init(activity, new GDPRManager.OnConsentListener() {
                @Override
                public void hasUserConsent() {
                }

                @Override
                public void onCanRequestAdsResult(boolean result) {
                    if (result) {
                        show(activity, adsPosition, lifecycleOwner, listener, scene, bookId);
                        LogUtils.d(TAG, "用户同意展示广告");
                    } else {
                        if (listener != null) {
                            listener.onAdLoadCompleted(false);
                        }
                        LogUtils.d(TAG, "用户拒绝展示广告");
                    }
                }
            });
            return;
        }

        // Registration happens only after both checks pass, so instances that return early never
        // receive lifecycle calls.
        lifecycleOwner.getLifecycle().addObserver(this);
        if (isDestroy) {
            return;
        }

        this.listener = listener;
        this.activity = activity;
        unitId = advertsDTO.getAd_id();
        //只在Dev产品生效
        if (BuildConfig.Dev && RewardFallbackKit.sFallback) {
            unitId = "xxxxxxxxxxxx";
        }
        this.scene = scene;
        this.bookId = bookId;

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load completes later through onAdLoaded or onAdFailedToLoad on this object; onStart
        // below is sent right after the request is issued.
        RewardedAd.load(activity.getApplicationContext(), unitId, adRequest, this);
        LogUtils.d(TAG, "加载广告");

        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The failure is tracked before the destroy check, so it is recorded even when the owner
        // is already gone.
        RewardAdLoadFailedEvent.with(unitId, loadAdError.getMessage()).track();
        LogUtils.d(TAG, "加载广告失败");
        if (isDestroy) {
            return;
        }

        if (listener != null) {
            listener.onAdLoadCompleted(false);
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // activity is checked as well because show needs it and onDestroy nulls it.
        if (isDestroy || activity == null) {
            return;
        }
        LogUtils.d(TAG, "加载广告成功");
        if (listener != null) {
            listener.onAdLoadCompleted(true);
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A show failure is tracked with the same load-failure event; the listener is not
                // told.
                RewardAdLoadFailedEvent.with(unitId, adError.getMessage()).track();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The reward reaches the listener only here, and only if the earn callback fired;
                // the listener may already be null after onDestroy.
                if (isEarn && listener != null) {
                    listener.onEarnedReward();
                }
            }
        });

        // Passing this routes the reward to onUserEarnedReward.
        rewardedAd.show(activity, this);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        if (isDestroy) {
            return;
        }

        isEarn = true;

        //广告完成事件
        AdsActionEvent.with(unitId, scene, bookId).track();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only the flag and references change; a load in progress is not cancelled, but its
        // callbacks check these fields.
        isDestroy = true;
        activity = null;
        listener = null;
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
