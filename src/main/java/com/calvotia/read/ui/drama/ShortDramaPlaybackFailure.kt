package com.calvotia.read.ui.drama

internal class ShortDramaPlaybackFailure {
    /**
     * Reordering entries changes their ordinal values.
     */
    enum class Reason {
        NETWORK,
        ACCESS_DENIED,
        UNAVAILABLE,
        REQUEST_REJECTED,
        PLAYER,
    }
}
