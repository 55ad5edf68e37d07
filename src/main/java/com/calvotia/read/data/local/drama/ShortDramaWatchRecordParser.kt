/*
 * Turns one stored JSON string into a WatchState: Found with the parsed record, or Unavailable
 * with a failure reason. Each field is checked for presence, JSON type and range, and any failure,
 * malformed JSON or parse exception yields INVALID_RECORD. A schema_version other than 1 yields
 * UNSUPPORTED_FORMAT, so a well-formed record in another format can be told apart from a broken
 * one. storageKeyOf derives the storage key, and parse also rejects a record whose own user and
 * drama ids do not map back to the key it was read from.
 */
package com.calvotia.read.data.local.drama

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.model.ShortDramaWatchRecordKey
import java.net.URLEncoder

internal object ShortDramaWatchRecordParser {
    fun parse(value: String, storageKey: String): WatchState {
        // Oversized input is rejected by character count before any JSON parsing happens, so a
        // value longer than 16384 characters is never parsed.
        if (value.length > 16384) return invalidRecord()
        return try {
            val root = JsonParser.parseString(value)
            if (!root.isJsonObject) return invalidRecord()
            val json = root.asJsonObject
            val schemaVersion = json.readLong("schema_version") ?: return invalidRecord()
            // The version is read first so that other versions fail with UNSUPPORTED_FORMAT before
            // any field checks can turn them into INVALID_RECORD.
            if (schemaVersion != 1L) {
                return Unavailable(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
            }
            val userId = json.readString("user_id") ?: return invalidRecord()
            if (userId.isBlank() || userId == "0") return invalidRecord()
            val dramaId = json.readString("drama_id") ?: return invalidRecord()
            if (dramaId.isBlank()) return invalidRecord()
            val episodeId = json.readString("episode_id") ?: return invalidRecord()
            if (episodeId.isBlank()) return invalidRecord()
            val episodeNumber = json.readLong("episode_number") ?: return invalidRecord()
            // Keeping the value within 0 to Int.MAX_VALUE makes the later toInt conversion
            // lossless.
            if (episodeNumber !in 0..Int.MAX_VALUE.toLong()) {
                return invalidRecord()
            }
            val positionMs = json.readLong("position_ms") ?: return invalidRecord()
            if (positionMs < 0) return invalidRecord()
            val durationMs = json.readLong("duration_ms") ?: return invalidRecord()
            if (durationMs < 0) return invalidRecord()
            val updatedAtMs = json.readLong("updated_at_ms") ?: return invalidRecord()
            if (updatedAtMs < 0) return invalidRecord()
            val completed = json.get("completed")
            // Only a real JSON boolean is accepted, so a string value such as "true" makes the
            // record invalid.
            if (completed == null || !completed.isJsonPrimitive || !completed.asJsonPrimitive.isBoolean) {
                return invalidRecord()
            }

            val record = ShortDramaWatchRecord(
                userId = userId,
                dramaId = dramaId,
                episodeId = episodeId,
                episodeNumber = episodeNumber.toInt(),
                positionMs = positionMs,
                durationMs = durationMs,
                completed = completed.asBoolean,
                updatedAtMs = updatedAtMs
            )
            // A record must be stored under the key derived from its own identity.
            if (storageKeyOf(record.toKey()) != storageKey) return invalidRecord()
            Found(record)
        } catch (e: JsonParseException) {
            invalidRecord()
        } catch (e: IllegalStateException) {
            invalidRecord()
        }
    }

    fun storageKeyOf(key: ShortDramaWatchRecordKey): String {
        // Encoding each id means a colon inside an id cannot be mistaken for the separator, so
        // user "a:b" with drama "c" gives record:a%3Ab:c.
        val userPrefix = "record:" + URLEncoder.encode(key.userId, "UTF-8") + ":"
        return userPrefix + URLEncoder.encode(key.dramaId, "UTF-8")
    }

    private fun JsonObject.readString(name: String): String? {
        // Returns null when the field is absent, JSON null or not a string, so a numeric user_id
        // such as 42 is rejected.
        val element = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString } ?: return null
        return element.asString
    }

    private fun JsonObject.readLong(name: String): Long? {
        val element = get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber } ?: return null
        // A number that is not a whole long, for example 1.5, gives null here and the caller
        // rejects the record.
        return element.asString.toLongOrNull()
    }

    private fun invalidRecord(): Unavailable = Unavailable(ShortDramaStoreFailure.INVALID_RECORD)
}
