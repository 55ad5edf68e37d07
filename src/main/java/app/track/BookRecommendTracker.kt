package app.track

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.event.BookRecommendEvent

object BookRecommendTracker {
    /**
     * Sends the reading-page recommendation event for this book, position and type.
     */
    fun trackRecommend(
        bookDetailsBean: BookDetailsBean,
        position: BookRecommendEvent.Position,
        type: BookRecommendEvent.Type
    ) {
        app.track.event.BookRecommendEvent(bookDetailsBean, position, type).send()
    }
}
