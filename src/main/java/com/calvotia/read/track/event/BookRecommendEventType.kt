package com.calvotia.read.track.event

/**
 * Interaction kind for recommendation events; typeName is the value sent.
 */
enum class BookRecommendEventType(val typeName: String){

    View("view"),
    Click("click")
}
