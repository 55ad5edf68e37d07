/*
 * Describes how an episode playback ended, with times in milliseconds and the end reason.
 */
package app.track

import com.calvotia.read.track.event.DramaPlaybackEndReason

internal data class DramaPlaybackEnd(
    val context: DramaPlaybackContext,
    val durationMs: Long,
    val endPositionMs: Long,
    val playedMs: Long,
    val reason: DramaPlaybackEndReason,
)
