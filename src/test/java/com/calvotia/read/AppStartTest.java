/*
 * Robolectric checks of what App's start-up leaves in place: the singleton, log files, an empty
 * database, LoadSir's default pages, toasts, the count of started activities and the one-time
 * migration, waiting where that work finishes later.
 */
package com.calvotia.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.SuccessCallback;
import com.calvotia.common.view.loadsir.core.LoadService;
import com.calvotia.common.view.loadsir.core.LoadSir;
import com.calvotia.read.model.db.ReadConfigManager;
import com.hjq.toast.Toaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The manifest's App starts and its onCreate sets up what the process needs. Legacy looper:
 * App posts LooperCrashGuard, whose Looper.loop() on the paused main looper never returns.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class AppStartTest {

    @Test
    public void onCreateSetsUpTheProcess() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);

        File logs = new File(app.getExternalCacheDir(), "logs");
        // list() is null until the directory exists and empty until a file is written; the loop
        // waits up to 300 × 10 ms, about 3 s, before the assertion.
        for (int i = 0; i < 300 && (logs.list() == null || logs.list().length == 0); i++) {
            Thread.sleep(10);
        }
        assertTrue(logs.list().length > 0);

        assertEquals(0, app.createDaoSession().getUserReadRecordBeanDao().count());

        LoadService page = LoadSir.getDefault().register(new View(app), false, null);
        assertEquals(SuccessCallback.class, page.getCurrentCallback());
        // No assertion follows: the test fails only if switching to ErrorCallback throws.
        page.showCallback(ErrorCallback.class);

        Toaster.show("hello");
        // Idling runs what is queued on the main looper before the latest toast's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // setup() runs create, start and resume, so one visible activity makes the count 1.
        assertEquals(1, app.foregroundCount);
        activity.pause();
        assertEquals("Activity", app.userAgent);

        // There is no timeout: a migration that never sets migrationDone hangs the test.
        while (!app.migrationDone) {
            Thread.sleep(10);
        }
        assertEquals(1, ReadConfigManager.getInstance().getInt("read_scroll_way_default_policy_key", 0));
    }

    @Test
    public void aCoveredScreenLeavesNoCountBehind() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A translucent screen opens over the activity and closes: it pauses and resumes without a stop.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup().pause().resume();
        // Count trace: 1 after setup, still 1 after the pause and resume, 0 after this pause and
        // stop; had the resume added to it, the stop would leave 1 and this assertion fails.
        activity.pause().stop();
        assertEquals(0, app.foregroundCount);
    }
}
