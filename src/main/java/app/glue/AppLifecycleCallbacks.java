/*
 * Watches activity lifecycles for the whole app: it reports page views for configured pages,
 * counts started activities, and shows an app-open ad when the app returns from the background.
 * The started count lives on the App object as foregroundCount. onActivityStarted increments it
 * and notes whether it was zero, and onActivityResumed consumes that note. onActivityStopped
 * decrements it and clears the session tag at zero. Resume also records today's day in AppSettings
 * once, after server time is synced.
 */
package app.glue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.DateUtils;
import logging.Logger2;
import app.settings.AppSettings;

import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import app.analytics.AttributionHelper;
import com.calvotia.read.ui.ad.AppOpenAdManager;

import holder.AppOpenHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * ActivityLifecycleCallbacks
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared App instance whose foregroundCount and userAgent fields these callbacks read and
     * write.
     */
    public final App app;

    public AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String className = activity.getClass().getName();
        String mainClassName = "com.calvotia.read.MainActivity";
        // The main activity is skipped, so this method never sends a PAGE_VIEW for it.
        if (className.equals(mainClassName)) {
            return;
        }
        AdvertsConfigManager manager = AdvertsConfigManager.getInstance();
        AdvertsConfig config = manager.getConfig();
        // Only runs when the adverts config exists and has a non-empty report_pages list;
        // otherwise no event is sent.
        if (config != null && config.getReport_pages() != null && config.getReport_pages().size() > 0) {
            List<AdvertsConfig.ReportPagesDTO> report_pages = config.getReport_pages();
            String className1 = activity.getClass().getName();
            Iterator<AdvertsConfig.ReportPagesDTO> iterator = report_pages.iterator();
            while (iterator.hasNext()) {
                AdvertsConfig.ReportPagesDTO next = iterator.next();
                // Compares the activity's full class name with each configured page. The first
                // match sends one PAGE_VIEW carrying page_id and page, and the method then returns
                // without checking further entries.
                if (next.getPage().equals(className1)) {
                    String str;
                    String keyPageId, keyPage;
                    HashMap map = new HashMap();
                    keyPageId = "page_id";
                    str = next.getId();
                    map.put(keyPageId, str);
                    keyPage = "page";
                    str = next.getPage();
                    map.put(keyPage, str);
                    DataReporterV2Manager.getInstance().reportV2Event("PAGE_VIEW", map);
                    return;
                }
            }
        }
    }

    // Set when an activity starts while the count is 0, used by the next resume.
    private boolean startedFromBackground;

    @Override
    public void onActivityStarted(Activity activity) {
        // True only when this start moves the count from 0 to 1. For example, count 0 gives true
        // and count 1, while an overlapping second start sees 1 and stores false.
        startedFromBackground = this.app.foregroundCount == 0;
        this.app.foregroundCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The flag is cleared before the ad check, so only the first resume after a background
        // start can show the ad. Activities whose class name contains StartActivity never show it.
        if (startedFromBackground) {
            startedFromBackground = false;
            String startActivity = "StartActivity";
            if (!activity.getClass().getName().contains(startActivity)) {
                AppOpenAdManager.INSTANCE.showIfAvailable(activity, new AppOpenHolder(this));
            }
        }
        Logger2.info("", "activityCount Resumed：" + this.app.foregroundCount + "    className:" + activity.getClass().getName());
        // Runs at most once per process, because the initialized flag is set before the day is
        // updated. It is deferred until DateUtils reports server time as synced.
        if (!AttributionHelper.initialized && DateUtils.serverTimeSynced) {
            AttributionHelper.initialized = true;
            AppSettings settings = AppSettings.getInstance();
            String dayFlag = DateUtils.today();
            settings.updateDay(dayFlag);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String simpleClassName = activity.getClass().getSimpleName();
        // Every pause overwrites App.userAgent with the paused activity's simple class name.
        app.userAgent = simpleClassName;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        App application = this.app;
        application.foregroundCount--;
        Logger2.info("", "activityCount Stopped：" + this.app.foregroundCount + "   className: " + activity.getClass().getName());
        // Clamps at zero so an unmatched stop cannot leave a negative count, which would defeat
        // the zero check in onActivityStarted. The log line above can still print -1.
        app.foregroundCount = Math.max(app.foregroundCount, 0);
        int value = 0;
        // Once no activity remains started, the session tag is emptied.
        if (app.foregroundCount == value) {
            AppSettings settings = AppSettings.getInstance();
            settings.sessionTag = "";
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing to do
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppOpenAdManager manager = AppOpenAdManager.INSTANCE;
        // Any destroyed activity drops the pending app-open ad callback.
        if (manager.callback != null) {
            manager.callback = null;
        }
    }
}
