/*
 * Reacts to a player session update by refreshing the page and auto-hide. When the session matches
 * the current episode, it retries a failed episode once and prefetches neighbours. Auto-advance is
 * checked every time.
 */
package com.calvotia.read.ui.drama

internal fun ShortDramaFeedActivity.handlePlayerSession(session: PlayerState) {
    refreshPageState()
    controlPanel.updateAutoHide()

    val pager = pagerController
    val current = pager.currentEpisode()
        ?.takeIf { it.episodeId == session.episodeId }

    if (current != null) {
        // 同一次出错只重试一次
        if (session.status == ShortDramaPlayerStatus.ERROR &&
            pendingSeekMs != session.episodeId
        ) {
            pendingSeekMs = session.episodeId
            feedViewModel.selectEpisode(current, true)
        }

        prefetchAdjacentEpisodes()
    }

    pager.autoAdvanceIfEnded()
}
