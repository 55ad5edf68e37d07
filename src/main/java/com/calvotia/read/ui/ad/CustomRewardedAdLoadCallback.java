/*
 * Receives the outcome of AdLoadUtils.loadRewardsAds, either the loaded ad or the error message.
 */
package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.rewarded.RewardedAd;

public interface CustomRewardedAdLoadCallback {

    void onLoadSuccess(RewardedAd ad);

    void onLoadFails(String error);
}
