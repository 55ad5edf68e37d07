/*
 * Reports a start event when a page becomes visible, and an end event with its time on screen when
 * it leaves, through TrackManager.page. It observes the lifecycle of the activity or fragment it
 * was created for, and it skips those callbacks while hidden so the owner can drive start and end
 * by hand. Each start stores its page name as the last viewed page, which the next start reads as
 * its origin.
 */
package com.calvotia.track.page;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.track.TrackManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewTrack implements DefaultLifecycleObserver {

    private static final String TAG = "PageViewTrack";

    /**
     * Returns null when no registered factory accepts the class name, so callers must check the
     * result before using it.
     */
    public static PageViewTrack init(String className, LifecycleOwner view) {
        PageNameFactor pageNameFactor = TrackManager.getInstance().getPageNameFactor(className);
        if (pageNameFactor == null) {
            return null;
        }
        return new PageViewTrack(pageNameFactor, view, className);
    }

    /**
     * Whole seconds; reset at each start, so an end without a prior start measures from
     * construction.
     */
    private long startTime = System.currentTimeMillis() / 1000;

    private final PageNameFactor pageNameFactor;

    /**
     * Origin read at the last start and repeated in the matching end event; it is empty when a
     * page starts again right after itself.
     */
    private String fromPageName;
    private boolean hidden = false;

    private final String className;

    public PageViewTrack(PageNameFactor pageNameFactor, LifecycleOwner view, String className) {
        this.pageNameFactor = pageNameFactor;
        this.className = className;
        // From here on, the owner's resume, pause and destroy drive the start and end events.
        view.getLifecycle().addObserver(this);

    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (hidden) {
            return;
        }
        trackPageStart();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (hidden) {
            return;
        }
        trackPageEnd();
        TrackManager.getInstance().setPageEnterType(PageEnterType.PREVIOUS_PAGE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        pageNameFactor.onDetachedView();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public void trackPageStart() {
        trackPageStart(pageNameFactor.getTrackPageName(className));
    }

    public void trackPageStart(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        startTime = System.currentTimeMillis() / 1000;
        TrackManager.getInstance().getPageEnterType().getValue();
        fromPageName = TrackManager.getInstance().getLastViewPage();
        // Example: if the last page was home, starting home again gives an empty page_from, while
        // starting detail gives page_from home.
        if (pageName.equals(fromPageName)) {
            fromPageName = "";
        }
        JSONObject params = new JSONObject();
        try {
            params.putOpt("page_name", pageName);
            params.putOpt("page_from", fromPageName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        TrackManager.getInstance().page("c_page_view_start", params);
        Log.e(TAG, "onResume: " + pageName + "；params: " + params);
        // Stored only after the event is sent, so this start reported the previous page as its
        // origin.
        TrackManager.getInstance().setLastViewPage(pageName);
    }

    public void trackPageEnd() {
        trackPageEnd(pageNameFactor.getTrackPageName(className));
    }

    public void trackPageEnd(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // Example: a page started at second 1000 and ended at second 1042 gives page_duration 42.
        long pageDuration = System.currentTimeMillis() / 1000 - startTime;
        TrackManager.getInstance().getPageEnterType().getValue();
        JSONObject params = new JSONObject();
        try {
            params.putOpt("page_name", pageName);
            params.putOpt("page_duration", pageDuration);
            params.putOpt("page_from", fromPageName);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        TrackManager.getInstance().page("c_page_view_end", params);
        Log.e(TAG, "onPause: " + pageName + "；params: " + params);

    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
