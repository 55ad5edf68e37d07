package app.analytics;

import android.text.TextUtils;

import app.prefs.PreferenceStore;
import app.util.LogUtils;

import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.DataManager;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Process-wide holder of attribution state; the two lock objects guard conversion and gcd
 * handling.
 */
public class AttributionReportManager extends PreferenceStore {
    public String adSetId;

    /**
     * Volatile so the double-checked lazy creation in getInstance never publishes a half-built
     * instance.
     */
    public volatile static AttributionReportManager instance;

    public String campaign;
    public String attributionToken;
    public String mediaSource;
    public boolean reportEnabled = true;
    public Map gcdParams;
    public CountDownLatch conversionLatch;
    public boolean reportPending;

    public final Object conversionLock = new Object();
    public final Object gcdLock = new Object();

    public boolean gcdCollected = false;
    public final boolean isFirstOpen;

    public static AttributionReportManager getInstance() {
        if (instance == null) {
            synchronized (AttributionReportManager.class) {
                if (instance == null) {
                    instance = new AttributionReportManager();
                }
            }
        }
        return instance;
    }
    private AttributionReportManager() {
        // Fixed for this instance's lifetime: first open means no attribution report has been
        // marked done yet.
        isFirstOpen = !DataManager.getInstance().getBoolean("web2AppReport");
    }

    public final void onConversionCounted(){
        try {
            // Any exception here, including an unassigned latch, is ignored and nothing is logged.
            conversionLatch.countDown();
            LogUtils.logDebugTagged("AttributionReportManager", "归因属性计数：" + conversionLatch.getCount());
        } catch (Exception ignored) {
        }
    }

    public final void requestReattribution(){
        JSONObject params = new JSONObject();
        String campaign_params = DataManager.getInstance().getString("campaign_params");
        // Nothing is posted until a report response has stored non-empty campaign params.
        if (TextUtils.isEmpty(campaign_params)) {
            return;
        }

        try {
            params.put("is_first_open", isFirstOpen ? 1 : 0);
            params.put("campaign_params", campaign_params);
        } catch (Exception ignored) {
        }
        LogUtils.logDebugTagged("AttributionReportManager", "请求再归因：" + campaign_params);
        EventModel.getInstance().postEvent(params.toString(), new EmptyAttributionCallback());
    }

}
