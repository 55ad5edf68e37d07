/*
 * Reads one watch record from a single DataStore snapshot, checks the format version, then finds
 * the codec's storage key by its name. A missing key gives MissingState, a string value is parsed
 * by the codec, and any other value type gives INVALID_RECORD. Unavailable results and IO errors
 * are logged with the drama id, while an unsupported format becomes UNSUPPORTED_FORMAT without a
 * log entry.
 */
package com.calvotia.read.data.local.drama

import com.calvotia.read.model.ShortDramaWatchRecordKey
import java.io.IOException
import kotlinx.coroutines.flow.first

internal suspend fun DataStoreShortDramaWatchRecordStore.loadRecord(key: ShortDramaWatchRecordKey): WatchState = try {
    val preferences = dataStore.data.first()
    validateFormatVersion(preferences)
    val storageKey = codec.storageKeyOf(key)
    // Matching on the key name, not a typed key, lets a value of another type reach the
    // INVALID_RECORD branch.
    val value = preferences.asMap().entries.firstOrNull { it.key.name == storageKey }?.value
    when (val result = when (value) {
        null -> MissingState.INSTANCE
        is String -> codec.parse(value, storageKey)
        else -> Unavailable(ShortDramaStoreFailure.INVALID_RECORD)
    }) {
        // A missing record is a normal case, so it returns without logging.
        MissingState.INSTANCE -> result
        else -> {
            if (result is Unavailable) {
                log("\u77ed\u5267\u7eed\u64ad\u8bfb\u53d6\u964d\u7ea7\uff1adramaId=${key.dramaId}, \u539f\u56e0=${result.reason}")
            }
            result
        }
    }
} catch (unsupported: DataStoreShortDramaWatchRecordStoreUnsupportedFormat) {
    Unavailable(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
} catch (error: IOException) {
    log("\u77ed\u5267\u7eed\u64ad\u8bfb\u53d6\u5931\u8d25\uff1adramaId=${key.dramaId}, \u9519\u8bef=${error.javaClass.simpleName}")
    Unavailable(ShortDramaStoreFailure.IO)
}
