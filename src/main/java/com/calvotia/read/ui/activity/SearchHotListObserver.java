/*
 * Observer that refreshes the hot list on the search screen from each new payload. It copies the
 * received novels into the activity's shared hotItems list and stores the component id and A/B
 * bucket infos on the activity. It then shows or hides the recommend-keywords view, notifies the
 * adapter and restarts exposure tracking. A null payload, or null lists inside it, are treated as
 * empty.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import com.calvotia.read.model.SearchHotListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHotListObserver implements androidx.lifecycle.Observer {
    public final SearchActivity activity;

    public SearchHotListObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        SearchHotListData data = (SearchHotListData) o;
        // get novels
        ArrayList items = activity.hotItems;
        // A null payload becomes an empty object, so data needs no further null checks below.
        if (data == null) {
            List emptyList = Collections.emptyList();
            data = new SearchHotListData(emptyList, emptyList, null);
        }
        List novels;
        if (data.getNovels() == null) {
            novels = Collections.emptyList();
        } else {
            novels = data.getNovels();
        }
        activity.componentId = data.getComponentId();
        // get abTest
        List abTestInfos;
        if (data.getBucketInfos() == null) {
            abTestInfos = Collections.emptyList();
        } else {
            abTestInfos = data.getBucketInfos();
        }
        activity.abTestInfos = abTestInfos;
        // The list is refilled in place rather than replaced, so the activity's reference to it
        // stays the same.
        items.clear();
        items.addAll(novels);
        // INVISIBLE rather than GONE keeps the view's space in the layout when there are no
        // novels.
        activity.reCommendKeywords.setVisibility(
                novels.isEmpty() ? View.INVISIBLE : View.VISIBLE
        );
        activity.hotListAdapter.notifyDataSetChanged();
        activity.resetExposureState("");
        activity.reportHotExposure("");
        // remove pre-draw listeners
        activity.removePreDrawListener();
        // Posting to the list's view queues the runnable for a later turn of the main thread,
        // after this update has been applied.
        activity.rvHotList
                .post(new SearchQueryPostRunnable(activity, ""));
    }
}
