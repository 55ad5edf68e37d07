/*
 * Source state carrying a resolved playback source; prints SourceReady(...).
 */
package com.calvotia.read.ui.drama

data class SourceReadyState(
    val source: ShortDramaPlaybackSource,
) : SourceState {
    override fun toString(): String = "SourceReady(source=$source)"
}
