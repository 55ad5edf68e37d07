/*
 * Immutable snapshot of a drama's collect and like flags and counts.
 */
package com.calvotia.read.ui.drama

data class ShortDramaFeedActionState(
    val dramaId: String,
    val collected: Boolean,
    val liked: Boolean,
    val collectCount: Long,
    val likeCount: Long,
) {
    companion object
}
