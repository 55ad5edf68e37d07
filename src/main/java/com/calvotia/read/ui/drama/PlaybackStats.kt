package com.calvotia.read.ui.drama

/**
 * Quality of the playback attempt in progress; an ended attempt goes to onReport with its outcome.
 */
class PlaybackStats(
    val timeProvider: () -> Long,
    private val onReport: (PlaybackAttempt, String) -> Unit,
) {
    var currentAttempt: PlaybackAttempt? = null
    /** Time from the attempt's switch to its first frame, once drawn. */
    var firstFrameMs: Long? = null
    var preparedReused = false

    fun endAttempt(outcome: String) {
        val attempt = currentAttempt ?: return
        currentAttempt = null
        onReport(attempt, outcome)
        firstFrameMs = null
        preparedReused = false
    }

    fun markPreparedReuse() {
        preparedReused = true
    }
}
