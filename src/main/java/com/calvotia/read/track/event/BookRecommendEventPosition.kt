package com.calvotia.read.track.event

/**
 * Where a recommendation event fired; trackName is the value sent.
 */
enum class BookRecommendEventPosition(val trackName: String) {

    Quit("book_chapter_quit"),

    End("book_chapter_readend")
}
