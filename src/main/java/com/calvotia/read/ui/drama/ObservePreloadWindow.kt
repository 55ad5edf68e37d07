/*
 * Ignores the window value and asks the pager to preload the next episode.
 */
package com.calvotia.read.ui.drama

internal suspend fun ShortDramaFeedActivity.observePreloadWindow(window: ShortDramaPreloadWindow?) {
    pagerController.preloadNextEpisode()
}
