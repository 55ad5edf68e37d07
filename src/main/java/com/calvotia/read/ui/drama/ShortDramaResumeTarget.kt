/*
 * Holds a feed position, the episode and offset where playback starts, and whether the completed
 * state is shown.
 */
package com.calvotia.read.ui.drama

data class ShortDramaResumeTarget(
    val position: Int,
    val start: ShortDramaPlaybackStart,
    val showCompleted: Boolean,
)
