/*
 * Suspending wrapper that asks the view model for a fresh playback URL, or null.
 */
package com.calvotia.read.ui.drama

internal class RefreshPlaybackUrlCallback(
    private val viewModel: ShortDramaFeedViewModel
) {
    suspend operator fun invoke(
        source: ShortDramaPlaybackSource
    ): String? {
        return viewModel.refreshPlaybackUrl(source)
    }
}
