/*
 * Fallback reporter run on its own thread. It waits up to one minute on the
 * AttributionReportManager's paramsLock, then, if the full report has not been sent and this is a
 * first open, posts one event carrying the conversion data as an af_gcd JSON string. The manager
 * is reached through the CallbackDispatcher's target, and the check runs while the lock is still
 * held.
 */
package com.calvotia.read.track;

import app.bridge.CallbackDispatcher;

import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.DataManager;

import java.util.Map;

import logging.Logger2;

import org.json.JSONObject;

/**
 * mode 0：最多等待 60 秒；若归因数据尚未上报且为首次打开，则兜底上报 gcd 参数。
 * Another rendering of app.analytics.GcdTimeoutReport, on the conversion listener
 * CallbackDispatcher; its grpc-core mode 1 stands in ReportRunnableLibraryCases.java (kept out).
 */
public final class ReportRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final boolean firstOpen;
    public final Object params;

    /**
     * Sets mode to 0, the only branch run() handles.
     */
    public ReportRunnable(CallbackDispatcher owner, boolean firstOpen, Map outerConversionData) {
        this.mode = 0;
        this.owner = owner;
        this.firstOpen = firstOpen;
        this.params = outerConversionData;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            var value = (CallbackDispatcher) owner;

            // Wait at most 60 seconds
            synchronized (((AttributionReportManager) value.target).paramsLock) {
                // wait must hold the monitor of paramsLock, which the synchronized block provides;
                // it returns after 60000 ms (1000 × 60) or earlier if another thread notifies the
                // lock.
                try {
                    ((AttributionReportManager) value.target).paramsLock.wait(1000 * 60);
                } catch (Exception ignore) {}

                // Skip when the data was already collected and reported in the normal flow
                if (!((AttributionReportManager) value.target).fullReportSent && firstOpen) {
                    // Any exception while building or sending the event is swallowed, so at most
                    // one attempt is made.
                    try {
                        Logger2.debug("AttributionReportManager", "gcd超时上报执行.");
                        var map = new JSONObject();

                        var outerConversionData = (Map<String, Object>) this.params;
                        if (outerConversionData != null) {
                            // Sends 1 until ReportCallback has stored web2AppReport as true, and 0
                            // after.
                            map.put("is_first_open", !DataManager.getInstance().getBoolean("web2AppReport") ? 1 : 0);
                            var gcdParams = new JSONObject();
                            for (String key : outerConversionData.keySet()) {
                                gcdParams.put(key, outerConversionData.get(key));
                            }
                            // The conversion data is nested as a string: a map {campaign=x} is
                            // sent as af_gcd "{\"campaign\":\"x\"}".
                            map.put("af_gcd", gcdParams.toString());
                        }
                        // With null conversion data the event is just "{}".
                        EventModel.getInstance().reportEvent(map.toString(), null);
                    } catch (Exception ignore) {}
                } else {
                    Logger2.debug("AttributionReportManager", "gcd超时上报无需执行；" +
                        "是否搜集齐全已经上报：" + ((AttributionReportManager) value.target).fullReportSent + "; 是否是首次打开：" + firstOpen + ";");
                }
            }
        }
    }
}
