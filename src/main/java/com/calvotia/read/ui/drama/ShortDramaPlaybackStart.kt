/*
 * Holds where an episode should resume: the saved position is clamped to 0..duration when the
 * duration is known, then moved back by a rewind of up to one second.
 */
package com.calvotia.read.ui.drama

data class ShortDramaPlaybackStart(
    val episodeId: String,
    val positionMs: Long = 0L,
    val rewindMs: Long = 0L,
    val pausedByUser: Boolean = false
) {
    fun resumePositionMs(durationMs: Long): Long {
        val safePosition = positionMs.coerceAtLeast(0L)
        val limitedPosition = if (durationMs > 0L) safePosition.coerceAtMost(durationMs) else safePosition
        // E.g. position 5_000, duration 4_000 and rewind 2_000 give 4_000 − 1_000 = 3_000.
        return (limitedPosition - rewindMs.coerceIn(0L, 1_000L)).coerceAtLeast(0L)
    }
}
