/*
 * Holds a watch record together with the revision number and acceptance time recorded alongside
 * it.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecord

internal data class Accepted(
    val record: ShortDramaWatchRecord,
    val revision: Long,
    val acceptedAt: Long
)
