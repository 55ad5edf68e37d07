package com.calvotia.read.track.event

/**
 * How an episode started playing; trackName is the value sent.
 */
enum class DramaPlaySource(val trackName: String) {
    MANUAL("manual"),
    AUTO_NEXT("auto_next")
}
