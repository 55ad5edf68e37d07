/*
 * Playback start record: episode context, duration and start position in milliseconds.
 */
package app.track

internal data class DramaPlaybackStart(
    val context: DramaPlaybackContext,
    val durationMs: Long,
    val startPositionMs: Long,
)
