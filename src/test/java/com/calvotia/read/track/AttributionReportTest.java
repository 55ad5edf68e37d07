package com.calvotia.read.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvotia.read.StubbedApp;
import com.calvotia.read.model.db.DataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J4: once the attribution sources are in, the first-open report carries the deferred link and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReportTest {

    @Test
    public void firstOpenReportReachesTheServerAndIsMarkedDone() throws Exception {
        AttributionReportManager.instance = null; // a fresh process: the singleton outlives Robolectric's per-test app
        AttributionReportManager manager = AttributionReportManager.getInstance();
        manager.deferredLink = "calvotia://novel/detail?novel_id=n7";
        manager.installReferrer = "utm_source=ads";
        for (int i = 0; i < 5; i++) manager.onConversionCounted();
        manager.reportIfNeed(action -> { });

        JsonObject report = null;
        for (int i = 0; i < 100 && (report == null || !DataManager.getInstance().getBoolean("web2AppReport")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (JsonObject e : StubbedApp.server.store().events) if ("deeplink".equals(e.get("_kind").getAsString()) && e.has("facebook_deeplink")) report = e;
        }
        assertNotNull(report);
        assertEquals(1, report.get("is_first_open").getAsInt());
        assertEquals("calvotia://novel/detail?novel_id=n7", report.get("facebook_deeplink").getAsString());
        assertEquals("utm_source=ads", report.get("google_install_referrer").getAsString());
        assertTrue(DataManager.getInstance().getBoolean("web2AppReport"));
    }
}
