/*
 * Forwards a rewarded ad's full-screen events to RewardAdController. A successful show calls
 * finishReward(true) but releases nothing, and releasing waits for dismissal. Dismissal calls
 * onDismissed only if a reward was earned, then releases the ad and cleans up. A failed show
 * tracks a VideoPlayFailedEvent, logs the error code, calls finishReward(false), then releases and
 * cleans up.
 */
package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.calvotia.read.track.event.VideoPlayFailedEvent;
import logging.Logger2;

/**
 * 激励广告全屏回调。
 */
public final class RewardAdCallback extends FullScreenContentCallback {
    public final RewardAdController controller;

    public RewardAdCallback(RewardAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // A user who closes the ad without earning a reward gets no onDismissed call, and a
        // missing listener is skipped.
        if (controller.earnedReward && controller.rewardListener != null) {
            controller.rewardListener.onDismissed();
        }
        controller.releaseAd();
        controller.cleanup();
    }

    /** 展示失败时上报事件并清理 */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        VideoPlayFailedEvent event = new VideoPlayFailedEvent();
        event.adUnitId = controller.adUnitId;
        event.errorMessage = adError.getMessage();
        event.scene = controller.scene;
        event.track();
        Logger2.debug(
                "kiki_ads",
                "ad_flow：模块=激励展示, 展示广告失败，position=" + controller.adPosition +
                ", code=" + adError.getCode() + ", reason=" + adError.getMessage()
        );
        // The result is reported before releaseAd and cleanup run, matching the order used
        // elsewhere in this class.
        controller.finishReward(false);
        controller.releaseAd();
        controller.cleanup();
    }

    /** 展示成功时记录成功状态 */
    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdMobPreloadManager.logAdFlow(
                "展示",
                "展示成功",
                "激励视频已开始展示",
                controller.adPosition,
                "RewardAdView",
                ", scene=" + controller.scene + ", bookId=" + controller.bookId + ", " + controller.positionInfo(),
                "激励展示"
        );
        // The ad and controller stay alive here, and releaseAd and cleanup run only in the dismiss
        // or failure handlers.
        controller.finishReward(true);
    }
}
