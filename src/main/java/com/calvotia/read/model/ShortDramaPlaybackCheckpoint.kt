/*
 * Records a playback position for one episode, with no defaults or JSON key mappings.
 */
package com.calvotia.read.model

data class ShortDramaPlaybackCheckpoint(
    val dramaId: String,
    val episodeId: String,
    val episodeNumber: Int,
    val sessionId: Long,
    val sequence: Long,
    val positionMs: Long,
    val durationMs: Long,
    val completed: Boolean
)
