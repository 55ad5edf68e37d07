package com.calvotia.read.ui.discover;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.calvotia.read.model.BookshelfBucketInfoBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

import kotlin.collections.EmptyList;
import settings.AppSettings;
import app.track.BookClickTracker;

public final class BookshelfAddHelper extends ViewModel {
    /**
     * Null books, style 10001 and books with an empty id all count as invalid.
     */
    public static boolean isInvalidBook(BookstoreV2Bean book) {
        return book == null || book.getStyle() == 10001 || TextUtils.isEmpty(book.getId());
    }

    /**
     * Only reports through BookClickTracker, using the app's session id. An empty trace id or an
     * invalid book reports nothing.
     */
    public static void addToBookshelf(String traceId, BookstoreV2Bean book) {
        if (TextUtils.isEmpty(traceId) || isInvalidBook(book)) {
            return;
        }
        String id = book != null ? book.getId() : null;
        List<BookshelfBucketInfoBean> bucketInfos = book != null ? book.getBucketInfos() : null;
        // Missing bucket infos are sent as an empty list, never null.
        if (bucketInfos == null) {
            bucketInfos = (List) EmptyList.INSTANCE;
        }
        BookClickTracker.track(traceId, id, AppSettings.getInstance().sessionId, null, null, null, bucketInfos);
    }
}
