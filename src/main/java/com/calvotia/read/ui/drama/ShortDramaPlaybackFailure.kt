/*
 * Groups the reasons that short-drama playback can fail.
 */
package com.calvotia.read.ui.drama

class ShortDramaPlaybackFailure {
    enum class Reason {
        NETWORK,
        ACCESS_DENIED,
        UNAVAILABLE,
        REQUEST_REJECTED,
        PLAYER,
    }
}
