/*
 * Identifies one episode's stream by drama, episode id, number and URL.
 */
package com.calvotia.read.ui.drama

data class ShortDramaPlaybackSource(
    val dramaId: String,
    val episodeId: String,
    val episodeNumber: Int,
    val url: String
)
