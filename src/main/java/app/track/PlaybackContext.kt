/*
 * Identifies the drama episode being played, with its play source and optional unlock indexes.
 */
package app.track

import com.calvotia.read.track.event.DramaPlaySource

internal data class DramaPlaybackContext(
    val dramaId: String,
    val episodeIndex: Int,
    val playSource: DramaPlaySource,
    val firstUnlockIndex: Int?,
    val secondUnlockIndex: Int?,
)
