/*
 * Base activity that attaches a PageViewTrack to report page start and end with the lifecycle, for
 * classes a registered factory accepts, and adds the page to the channel trail on each resume.
 */
package com.calvotia.track.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotia.track.ChannelManager;

public class BasePageTrackActivity extends AppCompatActivity {

    private PageViewTrack pageViewTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewTracker = PageViewTrack.init(this.getClass().getSimpleName(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelManager.getInstance().enterPage(this.getClass().getSimpleName());
    }

    public void trackPageStart(String pageName) {
        // The tracker is null when no factory accepts this class, so manual calls are then
        // ignored.
        if (pageViewTracker == null) return;
        pageViewTracker.trackPageStart(pageName);
    }


    public void trackPageEnd(String pageName) {
        if (pageViewTracker == null) return;
        pageViewTracker.trackPageEnd(pageName);
    }
}
