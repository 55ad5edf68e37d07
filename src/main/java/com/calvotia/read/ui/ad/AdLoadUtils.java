/*
 * Loads a Google Mobile Ads rewarded ad through one static call that builds a default AdRequest.
 * It passes the SDK's result to a CustomRewardedAdLoadCallback, turning the LoadAdError into its
 * message string.
 */
package com.calvotia.read.ui.ad;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdLoadUtils {

    public static void loadRewardsAds(Context context, String unitId, CustomRewardedAdLoadCallback callback) {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, unitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A null callback is allowed: the load still runs and its result is simply
                // dropped.
                if (callback != null) {
                    callback.onLoadFails(loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                super.onAdLoaded(ad);
                if (callback != null) {
                    callback.onLoadSuccess(ad);
                }
            }
        });
    }
}
