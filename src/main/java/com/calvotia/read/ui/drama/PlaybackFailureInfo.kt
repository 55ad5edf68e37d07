/*
 * Playback failure details: a reason, a message and an optional code, printed by toString under
 * the ShortDramaPlaybackFailure name.
 */
package com.calvotia.read.ui.drama

data class PlaybackFailureInfo(
    val reason: ShortDramaPlaybackFailure.Reason,
    val message: String,
    val code: String?
) {
    override fun toString(): String =
        "ShortDramaPlaybackFailure(reason=$reason, message=$message, code=$code)"

    companion object
}
