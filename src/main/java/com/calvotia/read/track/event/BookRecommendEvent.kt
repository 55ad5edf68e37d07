package com.calvotia.read.track.event

/**
 * Where and how a reading-page recommendation event fired (the event itself is
 * app.track.event.BookRecommendEvent).
 */
class BookRecommendEvent {

    /**
     * Where a recommendation event fired; trackName is the value sent.
     */
    enum class Position(val trackName: String) {

        Quit("book_chapter_quit"),

        End("book_chapter_readend")
    }

    /**
     * Interaction kind for recommendation events; typeName is the value sent.
     */
    enum class Type(val typeName: String){

        View("view"),
        Click("click")
    }
}
