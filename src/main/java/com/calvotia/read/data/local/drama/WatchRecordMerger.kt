/*
 * Merges one incoming record into a list of existing ones, keeping one record per key and at most
 * 1000 records.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.model.ShortDramaWatchRecordKey

internal object WatchRecordMerger {
    fun mergeRecords(
        existing: List<ShortDramaWatchRecord>,
        incoming: ShortDramaWatchRecord
    ): List<ShortDramaWatchRecord> {
        // A linked map keeps first-insertion order, and a later record with the same key replaces
        // the earlier value while keeping its original position.
        val byKey = linkedMapOf<ShortDramaWatchRecordKey, ShortDramaWatchRecord>()
        existing.forEach { byKey[it.toKey()] = it }
        byKey[incoming.toKey()] = incoming
        // For example, 1000 distinct existing records plus a new key give 1001 entries, so the
        // ranked branch below runs.
        if (byKey.size <= 1000) return byKey.values.toList()

        // Over the limit: keep the best-ranked existing records and always keep the incoming one.
        val retainedExisting = byKey.values
            .filterNot { it.toKey() == incoming.toKey() }
            .sortedWith(WatchRecordComparator())
            .take(1000 - 1)
        // In that example, 999 ranked existing records plus the incoming record give exactly 1000,
        // with the incoming record last.
        return retainedExisting + incoming
    }
}
