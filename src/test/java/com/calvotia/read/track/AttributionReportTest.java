/*
 * Drives AttributionReportManager through its report flow against StubbedApp.server, and each test
 * first resets a singleton so state from an earlier test does not carry over. The first test sets
 * the deferred link and install referrer directly, counts conversions, asks for the report and
 * polls until a deeplink event is stored and the web2AppReport flag is set. The second runs
 * AttributionReportTask on its own thread, feeds a copied link through ClipboardReader and expects
 * the answer as an Action. The third checks that an early clipboard check does not leave the task
 * waiting.
 */
package com.calvotia.read.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.runnable.TaskRunnable;

import com.calvotia.read.StubbedApp;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.utils.ClipboardHelper;
import com.calvotia.read.utils.ClipboardReader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Once the attribution sources are in, the first-open report carries the deferred link, the install referrer and a copied link, and is answered with the linked book. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReportTest {

    @Test
    public void firstOpenReportReachesTheServerAndIsMarkedDone() throws Exception {
        AttributionReportManager.instance = null; // a fresh process: the singleton outlives Robolectric's per-test app
        AttributionReportManager manager = AttributionReportManager.getInstance();
        manager.deferredLink = "calvotia://novel/detail?novel_id=n7";
        manager.installReferrer = "utm_source=ads";
        for (int i = 0; i < 5; i++) manager.onConversionCounted();
        // The callback is empty because this test checks the request and the stored flag, not the
        // answer.
        manager.reportIfNeed(action -> { });

        JsonObject report = null;
        // Polls up to 100 times at 50 ms, idling the main looper each round; the loop ends early
        // only when a matching event has been seen and the flag is stored.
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

    @Test
    public void aCopiedBookLinkIsReportedAndAnsweredWithTheBook() throws Exception {
        AttributionReportManager.instance = null;
        AttributionReportManager manager = AttributionReportManager.getInstance();
        // The task runs on its own thread because it waits for its sources, which the
        // TIMED_WAITING check below relies on.
        Thread sources = new Thread(new AttributionReportTask(manager, 0));
        sources.start();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Read it on Calvotia: calvotia://novel/detail?novel_id=103"));
        // Waits until the task's thread is in a timed wait, so the clipboard result arrives while
        // the task is waiting for it and not before.
        for (int i = 0; i < 100 && sources.getState() != Thread.State.TIMED_WAITING; i++) Thread.sleep(50);
        // the home screen's clipboard check (TaskRunnable kind 27 hands on to the reader)
        new ClipboardReader(new TaskRunnable(27, null, ClipboardHelper.getInstance()), true, false, clipboard).run();
        // AppsFlyer's two sources (its SDK is not started here)
        manager.onConversionCounted();
        manager.onConversionCounted();
        Action[] action = new Action[1];
        // The one-element array lets the callback hand the Action to the polling loop below.
        manager.reportIfNeed(a -> action[0] = a);

        for (int i = 0; i < 100 && action[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("novel_info", action[0].getAction());
        assertEquals("103", action[0].getParams().get("id"));
        JsonObject report = null;
        // No further wait is needed: the Action arriving means the report was already answered, so
        // its event is already in the store.
        for (JsonObject e : StubbedApp.server.store().events) if ("deeplink".equals(e.get("_kind").getAsString())) report = e;
        assertEquals("Read it on Calvotia: calvotia://novel/detail?novel_id=103", report.get("clipboard_deeplink").getAsString());
    }

    @Test
    public void aClipboardCheckedBeforeTheSourcesWaitDoesNotHoldThemBack() throws Exception {
        // Clears the clipboard helper singleton so that an earlier test's clipboard result is not
        // reused.
        ClipboardHelper.instance = null;
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // the home screen's clipboard check finds nothing before the sources task waits for it
        new ClipboardReader(new TaskRunnable(27, null, ClipboardHelper.getInstance()), false, false, clipboard).run();
        Thread sources = new Thread(new AttributionReportTask(AttributionReportManager.getInstance(), 0));
        sources.start();
        // Joins with a 5 s limit; if the task were still waiting for the clipboard, the thread
        // would be alive and the assertion would fail.
        sources.join(5000);
        // Resetting again keeps this test's helper state from reaching later tests.
        ClipboardHelper.instance = null;
        assertFalse(sources.isAlive());
    }
}
