package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.analytics.AttributionHelper;
import app.util.DateUtils;
import app.util.LogUtils;
import app.settings.AppSettings;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.ui.ad.AppOpenAdManager;
import holder.AppOpenHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Activity lifecycle callbacks of the App: page reports, open ads and the foreground activity count. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final App app;
    public ActivityTracker(App app) { this.app = app; }

    // Set when an activity starts while the count is 0, used by the next resume.
    private boolean startedFromBackground;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // MainActivity is never reported here. The match is on the full class name string, so
        // renaming that class changes this.
        if (!activity.getClass().getName().equals("com.calvotia.read.MainActivity")) {
            AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getConfig();
            // With no config or an empty report list, nothing is reported.
            if (advertsConfig == null
                    || advertsConfig.getReport_pages() == null
                    || advertsConfig.getReport_pages().size() <= 0) {
                return;
            }
            List<AdvertsConfig.ReportPagesDTO> reportPages = advertsConfig.getReport_pages();
            String className = activity.getClass().getName();
            // Only the first entry whose page equals the class name is reported.
            for (AdvertsConfig.ReportPagesDTO reportPagesDTO : reportPages) {
                if (reportPagesDTO.getPage().equals(className)) {
                    Map<String, Object> datas = new HashMap<>();
                    datas.put("page_id", reportPagesDTO.getId()); // id
                    datas.put("page", reportPagesDTO.getPage()); //页面
                    DataReporterV2Manager.getInstance().reportV2Event("PAGE_VIEW", datas);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drop the stored ad callback
        AppOpenAdManager appOpenAdManager = AppOpenAdManager.INSTANCE;
        // Cleared when any activity is destroyed, not only the one that showed the ad.
        if (appOpenAdManager.callback != null) {
            appOpenAdManager.callback = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String className = activity.getClass().getSimpleName();//当前的界面名字
        app.userAgent = className;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // foregroundCount goes up on start and down on stop. An open ad is tried only when it was 0
        // before the start of this activity, and never for a StartActivity.
        if (startedFromBackground) {
            startedFromBackground = false;
            // 在启动页中暂不加载开屏广告
            if (!activity.getClass().getName().contains("StartActivity")) {
                AppOpenAdManager.INSTANCE.showIfAvailable(activity, new AppOpenHolder(this));
            }
        }

        LogUtils.logInfoTagged("xkff", "activityCount Resumed：" + app.foregroundCount + "    className:" + activity.getClass().getName());
        // The day is recorded only once, on the first resume after server time is synced; later
        // resumes skip it.
        if (!AttributionHelper.initialized && DateUtils.serverTimeSynced) {
            AttributionHelper.initialized = true;
            AppSettings.getInstance().updateDay(DateUtils.today());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        startedFromBackground = app.foregroundCount == 0;
        //activityCount大于0，说明有activity显示在前台
        app.foregroundCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //activityCount为0，说明应用已经退到后台
        app.foregroundCount--;
        LogUtils.logInfoTagged("xkff", "activityCount Stopped：" + app.foregroundCount + "   className: " + activity.getClass().getName());
        // Clamped so an extra stop cannot leave the count negative, which would keep the next
        // resume from seeing 0.
        if (app.foregroundCount < 0) app.foregroundCount = 0;
        if (app.foregroundCount == 0) {
            // When no activity is counted as in the foreground, the current page name is cleared.
            AppSettings.getInstance().sessionTag = "";
        }
    }
}
