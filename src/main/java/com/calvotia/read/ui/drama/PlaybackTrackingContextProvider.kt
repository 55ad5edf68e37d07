/*
 * Builds the analytics context for a playback source. It is labelled AUTO_NEXT only when the
 * episode matches the marked auto-next id, otherwise MANUAL, and unlock indexes come from the
 * detail when it is loaded.
 */
package com.calvotia.read.ui.drama

import app.track.DramaPlaybackContext
import com.calvotia.read.track.event.DramaPlaySource

internal class PlaybackTrackingContextProvider(
    private val viewModel: ShortDramaFeedViewModel
) : (ShortDramaPlaybackSource) -> DramaPlaybackContext {
    override fun invoke(source: ShortDramaPlaybackSource): DramaPlaybackContext {
        val context = DramaPlaybackContext(
            dramaId = source.dramaId,
            episodeIndex = source.episodeNumber,
            playSource = if (viewModel.autoNextEpisodeId == source.episodeId) {
                DramaPlaySource.AUTO_NEXT
            } else {
                DramaPlaySource.MANUAL
            },
            firstUnlockIndex = viewModel.detail?.firstUnlockIndex,
            secondUnlockIndex = viewModel.detail?.secondUnlockIndex
        )
        // The mark is cleared after every build, so only the first context for that episode counts
        // as auto-next.
        viewModel.autoNextEpisodeId = null
        return context
    }
}
