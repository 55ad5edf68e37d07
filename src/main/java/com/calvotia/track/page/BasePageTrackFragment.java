/*
 * Base fragment that attaches a PageViewTrack once its view exists and keeps page reports and the
 * channel trail in step with visibility. Hiding ends the page view and then sets the hidden flag,
 * so the lifecycle callbacks skip it. Showing clears the flag before reporting the start.
 */
package com.calvotia.track.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvotia.track.ChannelManager;

public class BasePageTrackFragment extends Fragment {

    private PageViewTrack pageViewTracker;

    @Override
    public void onResume() {
        super.onResume();
        ChannelManager.getInstance().enterPage(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created again for the same fragment instance; the check stops a second
        // observer from being attached.
        if (pageViewTracker == null) {
            pageViewTracker = PageViewTrack.init(this.getClass().getSimpleName(), this);
        }
        // Entering the same page again in onResume does no harm, because ChannelManager ignores a
        // name equal to its last node.
        ChannelManager.getInstance().enterPage(this.getClass().getSimpleName());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pageViewTracker != null) {
            if (hidden) {
                pageViewTracker.trackPageEnd();
                pageViewTracker.setHidden(true);
            } else {
                pageViewTracker.setHidden(false);
                pageViewTracker.trackPageStart();
                ChannelManager.getInstance().enterPage(this.getClass().getSimpleName());

            }
        }
    }

    public void trackPageStart(String pageName) {
        if (pageViewTracker == null) return;
        pageViewTracker.trackPageStart(pageName);
    }

    public void trackPageEnd(String pageName) {
        if (pageViewTracker == null) return;
        pageViewTracker.trackPageEnd(pageName);
    }

}
