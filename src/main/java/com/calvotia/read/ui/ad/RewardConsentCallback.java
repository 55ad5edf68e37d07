/*
 * Carries the consent result into a rewarded-ad flow. If the controller has already been released,
 * the result is ignored. If requests are allowed, the reward ad is loaded. Otherwise any cached ad
 * for the position is destroyed, false is reported and the controller is cleaned up.
 */
package com.calvotia.read.ui.ad;

import com.calvotia.read.model.entity.AdPosition;
import logging.Logger2;

/** 同意/拒绝后的回调 */
public final class RewardConsentCallback implements com.calvotia.read.utils.ConsentCallback {
    public final RewardAdController controller;

    public RewardConsentCallback(RewardAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onConsentResult(boolean allowed) {
        AdPosition adPosition = controller.adPosition;
        // A consent answer that arrives after the controller was released must not start a load or
        // report a result.
        if (controller.released) {
            return;
        }
        if (allowed) {
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=激励展示, UMP 允许请求广告，继续展示流程，position=" + adPosition
            );
            controller.loadRewardAd();
        } else {
            // The cached ad is destroyed only when one exists for this position.
            if (AdMobPreloadManager.INSTANCE.getCoordinator().hasCached(adPosition)) {
                AdMobPreloadManager.INSTANCE.getCoordinator().destroyForPosition(
                        adPosition,
                        "隐私授权状态暂不允许请求广告"
                );
            }
            controller.finishReward(false);
            Logger2.debug(
                    "kiki_ads",
                    "ad_flow：模块=激励展示, UMP 暂不允许请求广告，结束展示流程，position=" + adPosition
            );
            controller.cleanup();
        }
    }

    /**
     * This callback is an empty no-op, so only onConsentResult moves the flow forward.
     */
    @Override
    public void hasUserConsent() {
    }
}
