/*
 * An action marker for a save, carrying evicted record keys, empty by default.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecordKey

internal data class Saved(val evictedKeys: Set<ShortDramaWatchRecordKey> = emptySet()) : DramaActionMarker
