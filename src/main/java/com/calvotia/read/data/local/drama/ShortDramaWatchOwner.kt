/*
 * Identifies an owner by watch-record key plus a generation counter.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecordKey

data class ShortDramaWatchOwner(
    val key: ShortDramaWatchRecordKey,
    val generation: Long
)
