/*
 * Two Robolectric tests cover the launch screens. The first runs ui.start.StartActivity and idles
 * the main looper until it starts an activity that has a component, answering any component-less
 * intent with RESULT_CANCELED. It then checks that the stored token belongs to a guest and that
 * the stored user id matches the server's last user. The second creates ui.StartActivity, clears
 * App.instance.pendingLinkUrl, delivers a web link through newIntent and checks that the link is
 * kept as an app-scheme link.
 */
package com.calvotia.read.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvotia.read.App;
import com.calvotia.read.MainActivity;
import com.calvotia.read.StubbedApp;
import com.calvotia.read.model.db.TokenInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The splash logs in as a guest against the backend, keeps the token and hands on to MainActivity; the older splash
 * keeps a link that reaches it while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashLogsInAsGuestAndOpensMain() throws Exception {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = null;
        // Each round sleeps 50 ms and then gives the looper 100 ms, for at most 100 rounds. The
        // loop ends as soon as an intent names a component.
        for (int i = 0; i < 100 && (next == null || next.getComponent() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() == null) { // the notification prompt: dismissed
                shadowOf(splash).receiveResult(next, Activity.RESULT_CANCELED, null);
            }
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server's newest user is the guest this splash created, so its id ties the stored
        // user info to this login.
        String userId = StubbedApp.server.store().lastUser().id;
        assertNotNull(TokenInfoManager.getInstance().getTokenInfo().getAccess_token());
        assertTrue(TokenInfoManager.getInstance().getTokenInfo().is_guest());
        assertEquals(userId, com.calvotia.read.model.db.UserInfoManager.getInstance().getUserInfo().getId());
    }

    @Test
    public void theOldSplashKeepsALinkThatArrivesWhileItRuns() {
        ActivityController<com.calvotia.read.ui.StartActivity> splash = Robolectric.buildActivity(com.calvotia.read.ui.StartActivity.class).create();
        // Cleared first, so the assertion can pass only if newIntent stored the link.
        App.instance.pendingLinkUrl = "";
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.reader.example/app/novel/detail?novel_id=101")));
        // The https path app/novel/detail becomes the calvotia scheme's novel/detail, keeping the
        // same query.
        assertEquals("calvotia://novel/detail?novel_id=101", App.instance.pendingLinkUrl);
    }
}
