/*
 * Once resumed, opens the store sheet only if the event's episode is still the current page, then
 * clears that episode's playback state in every case.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.withResumed

internal suspend fun ShortDramaFeedActivity.showInsufficientBalance(event: InsufficientBalance) {
    lifecycle.withResumed {
        val currentEpisode = pagerController.currentEpisode()
        if (currentEpisode != null && currentEpisode.episodeId == event.episodeId) {
            ShortDramaFeedActivity.maybeShowStoreSheet(this, currentEpisode)
        }
        feedViewModel.clearPlaybackState(event.episodeId)
    }
}
