/*
 * Supplies lazily created values for three activities as a Kotlin Function0, with the action code
 * given at construction choosing what invoke() produces from the target's fields at call time.
 * Code 0 stamps a page start time, code 1 builds a book list adapter, and any other code builds
 * the bookshelf-editing adapter.
 */
package com.calvotia.read.ui.activity;

import ui.click.BaseAdapter;

import android.os.SystemClock;

import app.bookstore.BookstoreAdapter;
import app.bookstore.BookstoreListAdapter;

import com.calvotia.common.view.BaseActivityV2;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLazyInitializer implements Function0 {
    public final int action;
    public final BaseActivityV2 target;

    public ActivityLazyInitializer(BaseActivityV2 baseActivityV2, int i) {
        this.action = i;
        this.target = baseActivityV2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        BaseActivityV2 baseActivityV2 = this.target;
        switch (i) {
            case 0:
                ActivityWebViewActivity activityWebViewActivity = (ActivityWebViewActivity) baseActivityV2;
                ActivityWebViewActivity.Companion companion = ActivityWebViewActivity.Companion;
                // elapsedRealtime counts milliseconds since boot, including deep sleep, so later
                // differences from pageStartTime are unaffected by wall-clock changes.
                activityWebViewActivity.pageStartTime = SystemClock.elapsedRealtime();
                return Unit.INSTANCE;
            case 1:
                BookTagsActivity bookTagsActivity = (BookTagsActivity) baseActivityV2;
                // books must be an ArrayList at runtime, or this cast throws ClassCastException.
                return new BookstoreListAdapter((java.util.ArrayList) bookTagsActivity.books, bookTagsActivity.showRanking);
            default:
                EditBookshelfActivity editBookshelfActivity = (EditBookshelfActivity) baseActivityV2;
                // The adapter gets selectedBooks, the same list that BookGridSpanLookup reads by
                // position.
                BaseAdapter bookstoreAdapter = new BookstoreAdapter(editBookshelfActivity.selectedBooks);
                bookstoreAdapter.addDelegate(new RecordsItemDelegate(5));
                bookstoreAdapter.addDelegate(new RecordAdapterDelegate(bookstoreAdapter, 7));
                return bookstoreAdapter;
        }
    }
}
