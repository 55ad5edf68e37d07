/*
 * Applies each recommendation update to a BookDetailsActivity by writing the activity's fields
 * directly. A non-empty novel list shows the recommend section, creates the three-column grid
 * adapter once over recommendList, refills that list and refreshes, then posts a new runnable to
 * the RecyclerView. A null or empty result hides the section and clears the tracking fields.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bookstore.BookstoreMultiAdapter;

import com.calvotia.read.model.RecommendBooks;

import java.util.ArrayList;
import java.util.List;

public final class BookRecommendObserver implements Observer {
    public final BookDetailsActivity activity;

    public BookRecommendObserver(final BookDetailsActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onChanged(final Object o) {
        final RecommendBooks recommend = (RecommendBooks) o;
        BookDetailsActivity _this = activity;
        final ArrayList booksList = _this.recommendList;
        // A null recommend object takes the same hide branch as an empty list.
        final List recommendBooks = recommend != null ? recommend.getNovels() : null;

        // These are overwritten on every update and become null when recommend is null.
        _this.visitedBookId = recommend != null ? recommend.getComponentId() : null;
        _this.bucketInfo = recommend != null ? recommend.getBucketInfo() : null;

        if (recommendBooks != null && !recommendBooks.isEmpty()) {
            if (_this.llBookRecommend.getVisibility() == View.GONE) {
                _this.llBookRecommend.setVisibility(View.VISIBLE);
            }

            // The adapter is built once and bound to the activity's recommendList instance, so
            // later updates must change that list in place and not replace it.
            if (_this.extraAdapter == null) {
                _this.rvBookRecommend.setLayoutManager(new GridLayoutManager(3));
                BookstoreMultiAdapter itemAdapter = new BookstoreMultiAdapter(0, booksList);
                _this.extraAdapter = itemAdapter;
                itemAdapter.payload = new RecommendItemListener(_this);
                _this.rvBookRecommend.setAdapter(itemAdapter);
            }

            booksList.clear();
            booksList.addAll(recommendBooks);
            _this.extraAdapter.notifyDataSetChanged();
            _this.reportBookshelfVisit();
            // Pending callbacks are removed before a fresh runnable is created and posted.
            _this.removeRecommendCallbacks();
            _this.recommendRunnable = new ReaderAdapterHost(_this);
            _this.rvBookRecommend.post(_this.recommendRunnable);

        } else {
            if (_this.llBookRecommend.getVisibility() == View.VISIBLE) {
                _this.llBookRecommend.setVisibility(View.GONE);
            }

            _this.reportSent = false;
            _this.reportedBookId = null;
            _this.visitedBookId = null;
            _this.bucketInfo = null;
            _this.removeRecommendCallbacks();

            // Nothing is refreshed when the list is already empty, and extraAdapter can still be
            // null if no non-empty result has arrived yet.
            if (!booksList.isEmpty()) {
                booksList.clear();
                if (_this.extraAdapter != null) {
                    _this.extraAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
