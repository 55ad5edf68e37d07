/*
 * Tracks one playback session and, when it ends, reports a DramaPlaybackEnd with the session's
 * metadata, duration, end position and accumulated watch time. Watch time adds up segments opened
 * at segmentStartMs and closed against clockMillis. endSession closes the open segment and then
 * clears the session, so a repeated call does nothing.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.track.event.DramaPlaybackEndReason
import app.track.DramaPlaybackContext
import app.track.DramaPlaybackEnd
import app.track.DramaPlaybackStart

internal class ShortDramaPlaybackTracker(
    internal val clockMillis: () -> Long,
    internal val metadataProvider: (ShortDramaPlaybackSource) -> DramaPlaybackContext?,
    internal val onStart: (DramaPlaybackStart) -> Unit,
    private val onEnd: (DramaPlaybackEnd) -> Unit
) {
    internal var activeSession: ShortDramaPlaybackSource? = null
    internal var currentMetadata: DramaPlaybackContext? = null
    internal var segmentStartMs: Long? = null
    internal var accumulatedMs: Long = 0L
    internal var lastPositionMs: Long = 0L
    internal var durationMs: Long = 0L
    /** Where the session's playback started, for its start event. */
    internal var startPositionMs: Long = 0L

    fun endSession(reason: DramaPlaybackEndReason, positionMs: Long, durationMs: Long) {
        if (activeSession == null) return
        val now = clockMillis()
        val pendingSegment = segmentStartMs
        if (pendingSegment != null) {
            val delta = now - pendingSegment
            // A negative delta, such as when the clock moves backward, adds nothing.
            accumulatedMs += if (delta >= 0L) delta else 0L
        }
        segmentStartMs = null
        // A non-positive duration keeps the duration stored earlier.
        if (durationMs > 0L) {
            this.durationMs = durationMs
        }
        if (positionMs >= 0L && durationMs > 0L) {
            lastPositionMs = positionMs.coerceIn(0L, durationMs)
        }
        // A completed session reports the full duration; with a duration of 60000, the end
        // position is 60000 whatever the last position was.
        val endPositionMs = if (reason == DramaPlaybackEndReason.COMPLETE && this.durationMs > 0L) {
            this.durationMs
        } else {
            lastPositionMs
        }
        // Without metadata no end event is sent, but the session is still cleared.
        currentMetadata?.let { metadata ->
            onEnd.invoke(
                DramaPlaybackEnd(
                    metadata,
                    this.durationMs,
                    endPositionMs,
                    accumulatedMs,
                    reason
                )
            )
        }
        activeSession = null
        currentMetadata = null
        segmentStartMs = null
    }

}
