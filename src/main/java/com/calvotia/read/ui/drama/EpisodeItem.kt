package com.calvotia.read.ui.drama

/**
 * One row of the episode picker: the episode number and whether it is still locked.
 */
data class EpisodeItem(
    val episodeIndex: Int,
    val locked: Boolean,
)
