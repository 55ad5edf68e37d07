/*
 * Forwards every Tracker call to the registered trackers in the order they were added, so with
 * none registered the calls do nothing. It also holds page-tracking state shared by the page
 * classes: the page enter type, the page name factories and the name of the last page viewed.
 */
package com.calvotia.track;

import android.text.TextUtils;

import com.calvotia.track.page.PageEnterType;
import com.calvotia.track.page.PageNameFactor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TrackManager implements Tracker{


    private static volatile TrackManager sInstance = null;

    /**
     * Each forwarded call passes the same event and properties objects to every tracker, not
     * copies.
     */
    private final List<Tracker> trackers = new ArrayList<>();

    public static TrackManager getInstance() {
        if (sInstance == null) {
            synchronized (TrackManager.class) {
                if (sInstance == null) {
                    sInstance = new TrackManager();

                }
            }
        }
        return sInstance;
    }

    @Override
    public void login() {
        for (Tracker tracker : trackers) {
            tracker.login();
        }
    }

    @Override
    public void logout() {
        for (Tracker tracker : trackers) {
            tracker.logout();
        }

    }

    @Override
    public void setupSuperProperties() {
        for (Tracker tracker : trackers) {
            tracker.setupSuperProperties();
        }
    }

    @Override
    public void track(String event, JSONObject properties) {
        for (Tracker tracker : trackers) {
            tracker.track(event, properties);
        }
    }

    @Override
    public void page(String pageName, JSONObject properties) {
        for (Tracker tracker : trackers) {
            tracker.page(pageName, properties);
        }
    }

    @Override
    public void calibrateTime(long timestamp) {
        for (Tracker tracker : trackers) {
            tracker.calibrateTime(timestamp);
        }
    }


    /**
     * Duplicates are not rejected, so a tracker added twice receives each call twice.
     */
    public void addTracker(Tracker tracker) {
        trackers.add(tracker);

    }


    /**
     * Starts as UNKNOWN; PageViewTrack sets it to PREVIOUS_PAGE when a visible tracked page
     * pauses.
     */
    private PageEnterType pageEnterType = PageEnterType.UNKNOWN;


    public PageEnterType getPageEnterType() {
        return pageEnterType;
    }

    public void setPageEnterType(PageEnterType pageEnterType) {
        this.pageEnterType = pageEnterType;
    }

    private final List<PageNameFactor> pageNameFactorList = new ArrayList<>();

    public void addPageNameFactor(PageNameFactor pageNameFactor) {
        pageNameFactorList.add(pageNameFactor);
    }

    /**
     * Returns the first factory, in registration order, whose isPageTrackable accepts the class
     * name, or null when none does, in which case PageViewTrack.init creates no tracker.
     */
    public PageNameFactor getPageNameFactor(String className) {
        for (PageNameFactor pageNameFactor : pageNameFactorList) {
            if (pageNameFactor.isPageTrackable(className)) {
                return pageNameFactor;
            }
        }
        return null;
    }


    /**
     * Returns the live list, so changes made through it affect getPageNameFactor.
     */
    public List<PageNameFactor> getPageNameFactorList() {
        return pageNameFactorList;
    }




    private String lastViewPage;

    /**
     * Maps null to the empty string so PageViewTrack can compare and store the result without a
     * null check.
     */
    public String getLastViewPage() {
        if(TextUtils.isEmpty(lastViewPage)){
            return "";
        }
        return lastViewPage;
    }

    public void setLastViewPage(String lastViewPage) {
        this.lastViewPage = lastViewPage;
    }
}
