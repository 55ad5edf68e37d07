/*
 * Records one try at playing a source: timing marks fixed at creation, then position, duration,
 * retries and error filled in as playback goes on.
 */
package com.calvotia.read.ui.drama

class PlaybackAttempt(
    val source: ShortDramaPlaybackSource,
    val switchedAtMs: Long,
    val prepareStartedAtMs: Long,
    val warmHit: Boolean
) {
    var startedAtMs: Long = 0L
    var startPositionMs: Long? = null
    var lastPositionMs: Long? = null
    var durationMs: Long? = null
    var retryCount: Int = 0
    var errorCode: Int = 0
    var errorMessage: String? = null
}
