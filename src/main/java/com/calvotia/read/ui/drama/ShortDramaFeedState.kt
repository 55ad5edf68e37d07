package com.calvotia.read.ui.drama

/**
 * State of the feed: nothing loaded yet, the loaded episodes (Ready) or a failure (Error).
 */
sealed interface ShortDramaFeedState {
    object Empty : ShortDramaFeedState
}
