/*
 * Records one episode's playback: drama and episode ids, episode number, start details, duration
 * in milliseconds and whether it completed.
 */
package com.calvotia.read.ui.drama

data class PlayerSnapshot(val dramaId: String, val episodeId: String, val episodeNumber: Int, val start: ShortDramaPlaybackStart, val durationMs: Long, val completed: Boolean) {
    override fun toString(): String =
        "ShortDramaPlayerSnapshot(dramaId=$dramaId, episodeId=$episodeId, episodeNumber=$episodeNumber, start=$start, durationMs=$durationMs, completed=$completed)"
}
