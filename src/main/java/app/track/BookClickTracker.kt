/*
 * Builds a BookClickEvent from the given values, in the same order, and tracks it at once; clicks
 * lacking a page component ID are dropped by the event's own skip check.
 */
package app.track

import com.calvotia.read.model.BookshelfBucketInfoBean

object BookClickTracker {
    fun trackBookClick(
        bookId: String?,
        pageComponentId: String?,
        pageName: String?,
        experimentId: String?,
        experimentGroup: String?,
        isFallback: Boolean?,
        abTestInfos: List<BookshelfBucketInfoBean>
    ) {
        BookClickEvent(bookId, pageComponentId, pageName, experimentId, experimentGroup, isFallback, abTestInfos).track()
    }
}
