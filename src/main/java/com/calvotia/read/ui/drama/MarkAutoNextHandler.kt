/*
 * Records an episode id so its next tracking context reports AUTO_NEXT.
 */
package com.calvotia.read.ui.drama

internal class MarkAutoNextHandler(
    private val viewModel: ShortDramaFeedViewModel
) : (String) -> Unit {
    override fun invoke(episodeId: String) {
        viewModel.autoNextEpisodeId = episodeId
    }
}
