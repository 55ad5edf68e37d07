/*
 * Returns the pending playback start only when it targets the requested episode, otherwise null,
 * and leaves it in place.
 */
package com.calvotia.read.ui.drama

internal class PlaybackStartLookup(
    private val viewModel: ShortDramaFeedViewModel
) : (String) -> ShortDramaPlaybackStart? {
    override fun invoke(
        episodeId: String
    ): ShortDramaPlaybackStart? {
        return viewModel.pendingSelection?.takeIf { start ->
            start.episodeId == episodeId
        }
    }
}
