/*
 * Loads and shows one app-open ad for the hot-start splash position through a single shared static
 * instance, gated by ad consent and the remote advert config. loadAd starts a request only when
 * none is in flight and no cached ad younger than four hours exists, and AppOpenLoadCallback
 * writes the result back into appOpenAd and loadTime. showAdIfAvailable applies the same config
 * check, the showing flag and the gap since the last show, then either starts a load or shows the
 * cached ad with AppOpenShowCallback attached. All state lives in public fields that these
 * callbacks read and write.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.ShowListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.utils.ConsentManager;

import java.util.Date;

public class AppOpenAdManager {
    public static final AppOpenAdManager instance = new AppOpenAdManager();

    /**
     * The AppOpenAd instance.
     */
    public AppOpenAd appOpenAd;

    /**
     * A boolean to track if the ad is currently loading.
     */
    public boolean isLoadingAd = false;

    /**
     * A boolean to track if the app open ad is currently showing on screen
     */
    public boolean isShowingAd = false;

    /**
     * Wall-clock millis of the last successful load; an ad older than 14400000 ms (4 hours) counts
     * as expired in both loadAd and showAdIfAvailable.
     */
    public long loadTime = 0;

    /**
     * Minimum gap between shows in milliseconds, 900000 (15 minutes) by default; loadAd replaces
     * it with the config's show_interval in seconds, e.g. 600 becomes 600000.
     */
    public long showInterval = 15 * 60 * 1000;

    public long lastShowTime = 0;

    /**
     * Replaced only when an ad is actually shown; calls that return early keep the previous
     * listener.
     */
    public ShowListener showListener;

    public final void loadAd() {
        // Consent is checked first; without it no load starts and no field changes.
        if (!ConsentManager.getInstance().consentInformation.canRequestAds()) {
            return;
        }
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().getAdvertByPosition(AdPosition.HOT_START_SPLASH);
        if (advert == null || !advert.isIs_show()) {
            return;
        }
        if (isLoadingAd) {
            return;
        }
        // A cached ad still inside the 4-hour window is kept: loaded 3 hours ago gives 10800000 <
        // 14400000, so no request is made.
        if (appOpenAd != null && (new Date().getTime() - loadTime) < 14400000) {
            return;
        }

        AdvertsConfig.AdvertsDTO appOpenConfig = AdvertsConfigManager.getInstance().getAdvertByPosition(AdPosition.HOT_START_SPLASH);
        if (appOpenConfig == null) {
            return;
        }
        String ad_id = appOpenConfig.getAd_id();
        if (TextUtils.isEmpty(ad_id)) {
            return;
        }
        if (appOpenConfig.getShow_interval() != null) {
            showInterval = appOpenConfig.getShow_interval() * 1000L;
        }
        // Set before the asynchronous load so repeated calls stop at the isLoadingAd check until
        // AppOpenLoadCallback clears it.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(App.instance.getApplicationContext(),
                ad_id,
                request,
                new AppOpenLoadCallback(this));
    }

    public final void showAdIfAvailable(final Activity activity, final ShowListener listener) {
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().getAdvertByPosition(AdPosition.HOT_START_SPLASH);
        if (advert == null || !advert.isIs_show()) {
            return;
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return;
        }
        // With the default interval, a call 10 minutes after the last recorded show returns
        // without showing.
        if (new Date().getTime() - lastShowTime < showInterval) {
            return;
        }
        // If the app open ad is not available yet, load the ad.
        if (appOpenAd == null || (new Date().getTime() - loadTime) >= 14400000) {
            // This call shows nothing; once the load completes, a later showAdIfAvailable call is
            // the one that can display the new ad.
            loadAd();
            return;
        }

        showListener = listener;

        // Set before show() so a second call while the ad is up returns at the isShowingAd check.
        isShowingAd = true;

        appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(this));
        appOpenAd.show(activity);
    }
}
