/*
 * Handles the full-screen lifecycle of an app-open ad shown by AppOpenAdManager. Dismissal and
 * show failure both clamp the app's foreground count, drop the used ad and request a replacement
 * at once. Only dismissal records lastShowTime, so a failed show does not start the minimum
 * interval. A successful show sends an analytics event with the ad unit id and empties the page
 * name in AppSettings.
 */
package ads;

import app.glue.AppLifecycleCallbacks;
import app.settings.AppSettings;
import holder.AppOpenHolder;
import app.util.LogUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calvotia.read.App;
import com.calvotia.read.track.event.AdsActionEvent;

import java.util.Date;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenShowCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenHolder listener = manager.callback;
        if (listener != null) {
            // The holder's callbacks must be the AppLifecycleCallbacks, or this cast throws. A foregroundCount
            // of 2 or more drops back to 1.
            App app = ((AppLifecycleCallbacks) listener.callbacks).app;
            if (app.foregroundCount >= 2) {
                app.foregroundCount = 1;
            }
        }
        // The ad is nulled before loadAd; otherwise loadAd would find a fresh cached ad and return
        // without requesting a new one.
        manager.appOpenAd = null;
        manager.isShowing = false;
        // Only dismissal stamps this time, so showAdIfAvailable calls within showInterval of this
        // moment return early.
        manager.lastShowTime = new Date().getTime();
        manager.loadAd();
        LogUtils.logInfoTagged("xkff", "Ad Show：onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AppOpenHolder listener = manager.callback;
        if (listener != null) {
            App app = ((AppLifecycleCallbacks) listener.callbacks).app;
            if (app.foregroundCount >= 2) {
                app.foregroundCount = 1;
            }
        }
        // No lastShowTime update here, so after a failed show the next showAdIfAvailable is not
        // held back by the interval.
        manager.appOpenAd = null;
        manager.isShowing = false;
        manager.loadAd();
        LogUtils.logInfoTagged("xkff", "Ad Show：onAdFailedToShowFullScreenContent");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The manager's ad is still set here because only dismissal or failure clears it, so its
        // ad unit id can be tracked.
        AppOpenAd appOpenAd = manager.appOpenAd;
        if (appOpenAd != null) {
            String adUnitId = appOpenAd.getAdUnitId();
            AdsActionEvent.Scene scene = AdsActionEvent.Scene.APP_OPEN;
            AdsActionEvent adsActionEvent = new AdsActionEvent();
            adsActionEvent.adUnitId = adUnitId;
            adsActionEvent.scene = scene;
            adsActionEvent.bookId = null;
            adsActionEvent.track();
        }
        AppSettings.getInstance().pageName = "";
    }
}
