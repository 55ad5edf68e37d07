/*
 * Clears the pending start once playback begins for the episode it names; other episodes leave it
 * pending.
 */
package com.calvotia.read.ui.drama

internal class ConsumePlaybackStartHandler(
    private val viewModel: ShortDramaFeedViewModel
) : (String) -> Unit {
    override fun invoke(episodeId: String) {
        if (
            viewModel.pendingSelection?.episodeId == episodeId
        ) {
            viewModel.pendingSelection = null
        }
    }
}
