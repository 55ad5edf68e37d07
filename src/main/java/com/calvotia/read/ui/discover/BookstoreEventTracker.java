/*
 * Sends a book click tracking event for a bookstore item with the event name, the item id and the
 * current page, unless the name is empty or the item is filtered out.
 */
package com.calvotia.read.ui.discover;

import android.text.TextUtils;

import androidx.lifecycle.z0_2;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import page.PageState;
import app.track.event.BookClickEvent;
import app.track.event.BookClickTracker;

public final class BookstoreEventTracker extends z0_2 {

    public static void trackBookstoreEvent(String eventName, BookstoreV2Bean data) {
        if (!TextUtils.isEmpty(eventName) && !shouldSkipTracking(data)) {
            BookClickEvent.FACTORY.getClass();
            // shouldSkipTracking has already rejected null data, so the id argument here is always
            // the item's id.
            BookClickTracker.track(null, eventName, data != null ? data.getId() : null, PageState.getInstance().currentPage, null, null);
        }
    }

    // items without an id and items of style 10001 are not tracked
    public static boolean shouldSkipTracking(BookstoreV2Bean data) {
        return data == null || data.getStyle() == 10001 || TextUtils.isEmpty(data.getId());
    }
}
