/*
 * Records one user's playback position and completion state within a drama episode.
 */
package com.calvotia.read.model

data class ShortDramaWatchRecord(
    val userId: String,
    val dramaId: String,
    val episodeId: String,
    val episodeNumber: Int,
    val positionMs: Long,
    val durationMs: Long,
    val completed: Boolean,
    val updatedAtMs: Long,
    val schemaVersion: Int = 1
) {
    fun toKey(): ShortDramaWatchRecordKey = ShortDramaWatchRecordKey(
        userId = userId,
        dramaId = dramaId
    )

    /**
     * Compares only the progress fields and the user-drama key, ignoring updatedAtMs and
     * schemaVersion, so two records that differ only in timestamp count as the same progress.
     */
    fun isSameProgressAs(other: ShortDramaWatchRecord): Boolean {
        return toKey() == other.toKey() &&
            episodeId == other.episodeId &&
            episodeNumber == other.episodeNumber &&
            positionMs == other.positionMs &&
            durationMs == other.durationMs &&
            completed == other.completed
    }
}
