/*
 * Applies recommendation results to a BookDetailsActivity: a non-empty novel list shows the
 * section, refills the shared recommendList and posts a layout runnable, while a null result or an
 * empty list hides the section and resets the tracking state.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.BookstoreGridAdapter;

import com.calvotia.read.model.RecommendBooks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecommendBooksObserver implements Observer {

    public final BookDetailsActivity activity;

    public RecommendBooksObserver(BookDetailsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onChanged(Object obj) {
        RecommendBooks books = (RecommendBooks) obj;
        BookDetailsActivity activity = this.activity;
        ArrayList recommendList = activity.recommendList;
        // A null result is handled the same way as an empty list.
        List list = books != null ? books.getNovels() : null;
        activity.bookId = books != null ? books.getComponentId() : null;
        activity.bucketInfo = books != null ? books.getBucketInfo() : null;
        // trackingTags never ends up null: missing bucket infos become the empty list.
        activity.trackingTags = books != null && books.getBucketInfos() != null ? books.getBucketInfos() : Collections.EMPTY_LIST;
        if (list != null && !list.isEmpty()) {
            if (activity.llBookRecommend.getVisibility() == View.GONE) {
                activity.llBookRecommend.setVisibility(View.VISIBLE);
            }
            // The adapter and 3-column grid are created only on the first non-empty result; later
            // results reuse them.
            if (activity.recommendAdapter == null) {
                activity.rvBookRecommend.setLayoutManager(new GridLayoutManager(activity, 3));
                BookstoreGridAdapter adapter = new BookstoreGridAdapter(0, recommendList);
                activity.recommendAdapter = adapter;
                activity.rvBookRecommend.setAdapter(adapter);
            }
            // Refilled in place because the adapter was built on this same list instance.
            recommendList.clear();
            recommendList.addAll(list);
            activity.recommendAdapter.notifyDataSetChanged();
            activity.trackBookVisit();
            // Pending recommendation callbacks are cleared before the new runnable is stored in
            // recommendLoadTask and posted, so recommendLoadTask refers to the newest one.
            activity.clearRecommendCallbacks();
            BookRecommendLayoutRunnable runnable = activity.recommendLoadTask = new BookRecommendLayoutRunnable(activity);
            activity.rvBookRecommend.post(runnable);
            return;
        }
        // No recommendations: hide the section and reset its state
        if (activity.llBookRecommend.getVisibility() == View.VISIBLE) {
            activity.llBookRecommend.setVisibility(View.GONE);
        }
        activity.visitTracked = false;
        activity.lastTrackedBookId = null;
        activity.bookId = null;
        activity.bucketInfo = null;
        activity.trackingTags = Collections.EMPTY_LIST;
        activity.clearRecommendCallbacks();
        // The adapter is notified only when items were actually removed, and only if it has been
        // created.
        if (!recommendList.isEmpty()) {
            recommendList.clear();
            RecyclerView.Adapter adapter = activity.recommendAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
