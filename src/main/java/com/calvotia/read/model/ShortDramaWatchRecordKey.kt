/*
 * Pairs user and drama; the episode is not part of the key.
 */
package com.calvotia.read.model

data class ShortDramaWatchRecordKey(
    val userId: String,
    val dramaId: String
)
