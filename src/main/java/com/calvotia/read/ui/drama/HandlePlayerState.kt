package com.calvotia.read.ui.drama

internal fun ShortDramaFeedActivity.handlePlayerState(state: ShortDramaSourceState) {
    val pager = pagerController
    val player = pager.player as ShortDramaPlayerController

    // Branches on the provider's current state, not the argument; Locked, Error and Idle release
    // every player.
    when (pager.sourceStateProvider()) {
        is ShortDramaSourceState.Locked,
        is ShortDramaSourceState.Error,
        ShortDramaSourceState.Idle -> player.releaseAll()

        else -> {
            if (pager.findCurrentSource() == null) {
                player.resetPlayback()
            } else {
                pager.startPlaybackForCurrent()
            }
        }
    }

    // Preloading, prefetching and the page refresh run whatever the state.
    pager.preloadNextEpisode()
    prefetchAdjacentEpisodes()
    refreshPageState()
}
