/*
 * Removes, in one update, every preference whose key name starts with this user's record prefix,
 * and reports no evicted keys.
 */
package com.calvotia.read.data.local.drama

import java.net.URLEncoder

internal suspend fun DataStoreShortDramaWatchRecordStore.deleteUserRecords(
    userId: String,
): DramaActionMarker = update {
    validateFormatVersion(it)
    // Encoding the user id and ending the prefix with a colon keeps one user's prefix from
    // matching another user's keys, such as "ab" matching "abc".
    val prefix = "record:${URLEncoder.encode(userId, "UTF-8")}:"
    it.asMap().keys.filter { key -> key.name.startsWith(prefix) }.forEach { key -> it.remove(key) }
    emptySet()
}
