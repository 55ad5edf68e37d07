/*
 * Runs a fallback conversion-data report. It waits on the attribution manager's paramsLock for up
 * to 60 seconds. If no full report was sent by then and this is a first open, it posts an event
 * with an is_first_open flag and the conversion data. The dispatcher's target must be an
 * AttributionReportManager, or the casts throw.
 */
package app.analytics;

import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.DataManager;

import java.util.Map;

import org.json.JSONObject;

import app.bridge.CallbackDispatcher;
import com.calvotia.read.track.AttributionReportManager;
import app.util.LogUtils;

public final class GcdTimeoutReport implements Runnable {
    public final CallbackDispatcher owner;
    public final boolean isFirstOpen;
    public final Map gcdParams;

    public GcdTimeoutReport(CallbackDispatcher callbackDispatcher, boolean isFirstOpen, Map gcdParams) {
        this.owner = callbackDispatcher;
        this.isFirstOpen = isFirstOpen;
        this.gcdParams = gcdParams;
    }

    @Override
    public final void run() {
        // wait releases the lock until paramsLock is notified or 60000 ms pass; an interrupt is
        // swallowed, and the check below still runs.
        synchronized (((AttributionReportManager)this.owner.target).paramsLock) {
            try {
                ((AttributionReportManager)this.owner.target).paramsLock.wait(60000L);
            } catch (Exception ignored) {
            }
            if (!((AttributionReportManager)this.owner.target).fullReportSent && isFirstOpen) {
                try {
                    LogUtils.logDebugTagged("AttributionReportManager", "gcd超时上报执行.");
                    JSONObject jSONObject = new JSONObject();
                    // With null gcdParams, the posted event is an empty JSON object.
                    if (gcdParams != null) {
                        jSONObject.put("is_first_open", !DataManager.getInstance().getBoolean("web2AppReport") ? 1 : 0);
                        JSONObject jSONObject2 = new JSONObject();
                        // Keys are cast to String; a non-String key throws, the outer catch
                        // swallows the exception, and nothing is posted.
                        for (Object key : gcdParams.keySet()) {
                            jSONObject2.put((String) key, gcdParams.get(key));
                        }
                        // The nested object is stored as its string form, not as a JSON object.
                        jSONObject.put("af_gcd", jSONObject2.toString());
                    }
                    EventModel.getInstance().postEvent(jSONObject.toString(), null);
                } catch (Exception ignored) {
                }
            } else {
                LogUtils.logDebugTagged("AttributionReportManager", "gcd超时上报无需执行；是否搜集齐全已经上报：" + ((AttributionReportManager)this.owner.target).fullReportSent + "; 是否是首次打开：" + isFirstOpen + ";");
            }
        }
    }
}
