/*
 * Pairs an anchor episode id with its playback sources for preloading.
 */
package com.calvotia.read.ui.drama

data class ShortDramaPreloadWindow(
  val anchorEpisodeId: String,
  val sources: ArrayList<ShortDramaPlaybackSource>,
)
