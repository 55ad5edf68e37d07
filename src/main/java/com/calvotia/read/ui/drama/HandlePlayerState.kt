/*
 * Drives the player from the pager's source state: locked, errored or idle sources exit playback.
 * Otherwise playback starts, or resets when no source exists, and then preloading and a page
 * refresh follow.
 */
package com.calvotia.read.ui.drama

internal fun ShortDramaFeedActivity.handlePlayerState(state: SourceState) {
    val pager = pagerController
    val player = pager.player

    when (pager.sourceState()) {
        is LockedState,
        is SourceErrorState,
        SourceState.Idle -> player.exitPlayback()

        else -> {
            if (pager.currentSource() == null) {
                player.resetPlayback()
            } else {
                pager.startPlaybackForCurrent()
            }
        }
    }

    pager.preloadNextEpisode()
    prefetchAdjacentEpisodes()
    refreshPageState()
}
