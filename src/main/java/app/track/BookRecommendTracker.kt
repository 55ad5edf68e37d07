package app.track

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.event.BookRecommendEvent

object BookRecommendTracker {
    /**
     * Builds a RecommendEvent, reusing Position and Type from BookRecommendEvent.
     */
    fun trackRecommend(
        bookDetailsBean: BookDetailsBean,
        position: BookRecommendEvent.Position,
        type: BookRecommendEvent.Type
    ) {
        RecommendEvent(bookDetailsBean, position, type).track()
    }
}
