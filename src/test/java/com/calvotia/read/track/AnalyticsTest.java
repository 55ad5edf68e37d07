package com.calvotia.read.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import analytics.LibraryShelfNameProvider;
import app.track.SearchEvent;

import cn.thinkingdata.analytics.TDAnalytics;

import com.calvotia.common.BaseApp;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.server.StubServer;
import com.calvotia.track.TrackManager;
import com.calvotia.track.page.PageViewTrack;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import androidx.activity.ComponentActivity;

/** J42: analytics as App registers it: ThinkingData events and screens, and the event batches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsTest.AppBase.class)
public class AnalyticsTest {

    /** The app's base (App extends it): sets the context and the main handler. */
    public static class AppBase extends BaseApp {
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        XLog.init(LogLevel.ALL);
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        DataManager.getInstance().setDevEnvUrl(server.baseUrl());
    }

    @Test
    public void screenAndEventReachThinkingDataWithTheUsersAttribution() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId("u42");
        user.setAttribution_novel_id("n7");
        UserInfoManager.getInstance().updateUserInfo(user);
        TrackManager tracks = TrackManager.getInstance();
        tracks.addTracker(new ThinkingAnalyticsService());
        tracks.addPageNameFactor(new LibraryShelfNameProvider());
        TDAnalytics.events.clear();

        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PageViewTrack.init("TabLibraryFragment", screen);
        SearchEvent search = new SearchEvent();
        search.track();

        JSONObject page = TDAnalytics.events.get(0);
        assertEquals("c_page_view_start", page.getString("#event_name"));
        assertEquals("library_shelf", page.getString("page_name"));
        assertEquals("u42", page.getString("#account_id"));
        assertEquals("n7", page.getString("attribution_book_id"));
        assertEquals(search.getEventName(), TDAnalytics.events.get(1).getString("#event_name"));
        assertEquals("library_shelf", tracks.getLastViewPage());
    }

    @Test
    public void reportedEventsReachTheServerInOneBatch() throws Exception {
        DataReporterV2Manager reporter = DataReporterV2Manager.getInstance();
        reporter.init();
        reporter.reportV2Event("CLICK", Collections.singletonMap("book_id", "b1"));
        reporter.reportV2Event("CLICK", Collections.singletonMap("book_id", "b2"));
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        JsonObject batch = null;
        for (int i = 0; i < 100 && batch == null; i++) {
            for (JsonObject e : server.store().events) {
                if ("events".equals(e.get("_kind").getAsString())) batch = e;
            }
            Thread.sleep(50);
        }
        assertTrue(batch != null);
        assertEquals(2, batch.getAsJsonArray("events").size());
        assertEquals("b2", batch.getAsJsonArray("events").get(1).getAsJsonObject()
                .getAsJsonObject("payload").get("book_id").getAsString());
    }
}
