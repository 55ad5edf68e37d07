/*
 * Handles a playback error event. If the error's episode is still on the current page, the store
 * sheet check runs again for it; the episode's error is then cleared whether or not it is current.
 */
package com.calvotia.read.ui.drama

/**
 * 当前页仍是出错的剧集时重新处理该页，然后清除该剧集的播放错误。
 */
class ShortDramaEpisodeSyncAction(
    private val element: ShortDramaFeedActivity,
    private val value: ShortDramaPlaybackEvent,
) : () -> Unit {
    override fun invoke() {
        val current = element.pagerController.currentEpisode()
        // The event is cast to ShortDramaPlaybackError, so any other event type throws
        // ClassCastException.
        if (current != null && current.episodeId == (value as ShortDramaPlaybackError).episodeId) {
            element.maybeShowStoreSheet(current)
        }
        element.feedViewModel.clearPlaybackError((value as ShortDramaPlaybackError).episodeId)
    }
}
