/*
 * Checks the tracking paths that App sets up. The first test stores a user and builds
 * ThinkingAnalyticsService so the user is logged in, then reads the events captured in
 * TDAnalytics.events: a page-view start that carries the account and attribution fields, followed
 * by a search event. The second queues two reports through DataReporterV2Manager and polls
 * StubbedApp.server's store for the uploaded batch. The third uses a small fragment subclass to
 * show that detaching and reattaching a page gives one page-view start.
 */
package com.calvotia.read.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.track.SearchEvent;

import cn.thinkingdata.analytics.TDAnalytics;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.StubbedApp;
import com.calvotia.track.TrackManager;
import com.calvotia.track.page.BasePageTrackFragment;
import com.calvotia.track.page.PageViewTrack;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Analytics as App registers it: ThinkingData events and screens, and the event batches. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screenAndEventReachThinkingDataWithTheUsersAttribution() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId("u42");
        user.setAttribution_novel_id("n7");
        UserInfoManager.getInstance().updateUserInfo(user);
        new ThinkingAnalyticsService(); // as App.onCreate makes it on a start with this user stored: logs the user in
        TrackManager tracks = TrackManager.getInstance();
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Clearing here drops the events raised while the user and activity were set up, so index
        // 0 is the page view.
        TDAnalytics.events.clear();
        // The name TabLibraryFragment is expected to map to the page name library_shelf, and
        // TrackManager then holds it as the last viewed page.
        PageViewTrack.init("TabLibraryFragment", screen);
        SearchEvent search = new SearchEvent();
        search.track();

        JSONObject page = TDAnalytics.events.get(0);
        assertEquals("c_page_view_start", page.getString("#event_name"));
        assertEquals("library_shelf", page.getString("page_name"));
        assertEquals("u42", page.getString("#account_id"));
        assertEquals("n7", page.getString("attribution_book_id"));
        // The search event is expected to be the last event captured, after the page view.
        assertEquals(search.getEventName(), TDAnalytics.events.get(TDAnalytics.events.size() - 1).getString("#event_name"));
        assertEquals("library_shelf", tracks.getLastViewPage());
    }

    @Test
    public void reportedEventsReachTheServerInOneBatch() throws Exception {
        DataReporterV2Manager reporter = DataReporterV2Manager.getInstance();
        reporter.reportV2Event("CLICK", Collections.singletonMap("book_id", "b1"));
        reporter.reportV2Event("CLICK", Collections.singletonMap("book_id", "b2"));
        // Moves the main looper's clock ten seconds ahead, so a delayed upload posted there can
        // fire.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        JsonObject batch = null;
        // Polls up to 100 times at 50 ms, about 5 s; the inner loop keeps overwriting batch, so
        // the last events-kind entry in the store wins.
        for (int i = 0; i < 100 && batch == null; i++) {
            for (JsonObject e : StubbedApp.server.store().events) {
                if ("events".equals(e.get("_kind").getAsString())) batch = e;
            }
            Thread.sleep(50);
        }
        assertTrue(batch != null);
        // the batch holds what was queued since the last upload: the screens App tracked, then the two clicks
        com.google.gson.JsonArray events = batch.getAsJsonArray("events");
        // Positions are counted from the end because the batch's length depends on what was queued
        // earlier; b1 before b2 shows that the queue keeps order.
        assertEquals("b1", events.get(events.size() - 2).getAsJsonObject().getAsJsonObject("payload").get("book_id").getAsString());
        assertEquals("b2", events.get(events.size() - 1).getAsJsonObject().getAsJsonObject("payload").get("book_id").getAsString());
    }

    /** A tab page named as the Library tab, with a plain view. */
    public static class TabLibraryFragment extends BasePageTrackFragment {
        /**
         * Returns a bare View so the fragment has a view for the page-tracking base class to react
         * to.
         */
        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
            return new android.view.View(inflater.getContext());
        }
    }

    @Test
    public void aPageWhoseViewIsRebuiltStartsOncePerResume() throws Exception {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        TabLibraryFragment page = new TabLibraryFragment();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        fm.beginTransaction().detach(page).commitNow(); // the view goes, the page stays (as in a pager or back stack)
        TDAnalytics.events.clear();
        // Only the reattach happens after clearing, and it rebuilds the view and resumes the page;
        // a count of two would mean both steps reported a start.
        fm.beginTransaction().attach(page).commitNow();

        int starts = 0;
        for (JSONObject e : TDAnalytics.events) {
            if ("c_page_view_start".equals(e.getString("#event_name"))) starts++;
        }
        assertEquals(1, starts);
    }
}
