/*
 * Receives the result of the app-open request started by AppOpenAdManager.loadAd and records it in
 * that manager's public fields.
 */
package ads;

import app.util.LogUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        LogUtils.logErrorTagged("xkff", "AppOpenAds Load Fails error:" + loadAdError.getMessage());
        // Clearing the flag on failure lets the next loadAd or showAdIfAvailable call retry.
        manager.isLoadingAd = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(manager.appOpenAd);
        LogUtils.logInfoTagged("xkff", "AppOpenAds Load Fails Success");
        // Storing the ad with the current time starts the 4-hour freshness window that both
        // manager methods check.
        manager.appOpenAd = ad;
        manager.isLoadingAd = false;
        manager.loadTime = new Date().getTime();
    }
}
