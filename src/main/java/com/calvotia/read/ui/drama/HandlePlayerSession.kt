package com.calvotia.read.ui.drama

internal fun ShortDramaFeedActivity.handlePlayerSession(session: ShortDramaPlayerSession) {
    refreshPageState()
    controlPanel.scheduleHide()

    val pager = pagerController
    // A session for any episode other than the current one skips the retry and the prefetch.
    val current = pager.findCurrentEpisode()
        ?.takeIf { it.episodeId == session.sessionId }

    if (current != null) {
        // 同一次出错只重试一次
        if (session.playerStatus == ShortDramaPlayerStatus.ERROR &&
            pendingSeekMs != session.episodeId
        ) {
            // Storing the id blocks another retry until a different id errors.
            pendingSeekMs = session.episodeId
            feedViewModel.retryEpisodePlayback(current.episodeId)
        }

        prefetchAdjacentEpisodes()
    }

    // Runs even when the session does not match the current episode.
    pager.autoAdvanceIfEnded()
}
