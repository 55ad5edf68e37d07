/*
 * Turns a record into JSON and checks it by parsing it back, so an invalid record is never
 * written. Inside one update, it checks the format, refuses to overwrite a stored value in an
 * unsupported format, stamps format version 1 and writes the record. When more than 1000 "record:"
 * keys exist, it trims them to at most 800 and returns the keys of the records it evicted.
 */
package com.calvotia.read.data.local.drama

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.JsonObject
import com.calvotia.read.model.ShortDramaWatchRecord

internal suspend fun DataStoreShortDramaWatchRecordStore.saveRecord(
    record: ShortDramaWatchRecord,
): DramaActionMarker {
    val storageKey = codec.storageKeyOf(record.toKey())
    val rawRecord = JsonObject().apply {
        addProperty("schema_version", record.schemaVersion)
        addProperty("user_id", record.userId)
        addProperty("drama_id", record.dramaId)
        addProperty("episode_id", record.episodeId)
        addProperty("episode_number", record.episodeNumber)
        addProperty("position_ms", record.positionMs)
        addProperty("duration_ms", record.durationMs)
        addProperty("completed", record.completed)
        addProperty("updated_at_ms", record.updatedAtMs)
    }.toString()
    // The record is built here and must parse as Found, so fields the codec rejects fail before
    // the store is touched.
    if (codec.parse(rawRecord, storageKey) !is Found) {
        return Failed(ShortDramaStoreFailure.INVALID_RECORD)
    }
    return update { preferences ->
        validateFormatVersion(preferences)
        val existing = preferences.asMap().entries.firstOrNull { it.key.name == storageKey }?.value
        if (existing is String && codec.parse(existing, storageKey) == Unavailable(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)) {
            throw DataStoreShortDramaWatchRecordStoreUnsupportedFormat()
        }
        preferences[DataStoreShortDramaWatchRecordStore.FORMAT_VERSION_KEY] = 1
        preferences[stringPreferencesKey(storageKey)] = rawRecord
        // This count already includes the record just written.
        val current = preferences.asMap().filterKeys { it.name.startsWith("record:") }
        if (current.size > 1000) {
            // Entries that are unreadable or of another type become null and are dropped. An
            // unsupported format aborts the whole update.
            val currentRecords = current.mapNotNull { (key, value) ->
                when (val parsed = if (value is String) codec.parse(value, key.name) else null) {
                    is Found -> parsed.record
                    is Unavailable -> if (parsed.reason == ShortDramaStoreFailure.UNSUPPORTED_FORMAT) throw DataStoreShortDramaWatchRecordStoreUnsupportedFormat() else null
                    else -> null
                }
            }
            // Order the merged records against the one just saved, then keep the first 800.
            val survivors = WatchRecordMerger.mergeRecords(currentRecords, record).sortedWith(compareByDescending<ShortDramaWatchRecord> { it.userId == record.userId }.thenByDescending { it.updatedAtMs }).take(800)
            // Keys whose values failed to parse never enter this set, so the loop below removes
            // them as well. For example, 1001 keys trim to at most 800.
            val retained = survivors.map { codec.storageKeyOf(it.toKey()) }.toSet()
            current.keys.filter { it.name !in retained }.forEach { key -> preferences.remove(key) }
            log("\u77ed\u5267\u7eed\u64ad\u5bb9\u91cf\u6e05\u7406\uff1a\u6e05\u7406\u524d=${current.size}, \u4fdd\u7559=${survivors.size}")
            val survivingKeys = survivors.map { it.toKey() }.toSet()
            // The returned evictions cover only parsed records; removed unparsable keys are not
            // reported.
            currentRecords.map { it.toKey() }.filterNot { it in survivingKeys }.toSet()
        } else {
            // Nothing is evicted at or below the 1000-key limit.
            emptySet()
        }
    }
}
