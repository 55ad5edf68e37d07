package com.calvotia.read.ui.drama

/**
 * Where the player of the current episode stands.
 */
enum class ShortDramaPlayerStatus {
    IDLE,
    PREPARING,
    BUFFERING,
    PLAYING,
    PAUSED,
    ENDED,
    ERROR,
}
