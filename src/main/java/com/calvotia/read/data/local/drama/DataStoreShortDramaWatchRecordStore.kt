/*
 * Wraps a Preferences DataStore so that each write runs inside a single edit transaction and only
 * when the stored format version is absent or 1. The transform callback changes the preferences
 * and returns the keys it evicted, which come back inside Saved. An unsupported format or an
 * IOException aborts the edit, so the stored data stays as it was, and becomes Failed with a
 * reason plus a log line.
 */
package com.calvotia.read.data.local.drama

import java.io.IOException

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.calvotia.read.model.ShortDramaWatchRecordKey
import kotlinx.coroutines.CoroutineDispatcher

internal class DataStoreShortDramaWatchRecordStore(
    internal val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher,
    internal val codec: ShortDramaWatchRecordParser = ShortDramaWatchRecordParser,
    internal val log: (String) -> Unit,
) : DramaRecordMarker {

    internal fun validateFormatVersion(preferences: Preferences) {
        // Matches the version by key name rather than by typed key, so any stored value other than
        // the Int 1 is rejected.
        val version = preferences.asMap().entries.firstOrNull { it.key.name == FORMAT_VERSION_KEY.name }?.value
        if (version != null && version != 1) {
            throw DataStoreShortDramaWatchRecordStoreUnsupportedFormat()
        }
    }

    internal suspend fun update(transform: (MutablePreferences) -> Set<ShortDramaWatchRecordKey>): DramaActionMarker {
        var evicted = emptySet<ShortDramaWatchRecordKey>()
        return try {
            dataStore.edit { prefs ->
                validateFormatVersion(prefs)
                evicted = transform(prefs)
            }
            // This is reached only after edit commits, so the evicted keys match what was actually
            // written.
            Saved(evicted)
        } catch (format: DataStoreShortDramaWatchRecordStoreUnsupportedFormat) {
            log("短剧续播停止写入：文件或记录版本不支持，保留原数据")
            Failed(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
        } catch (exception: IOException) {
            log("短剧续播写入失败：错误=${exception::class.java.simpleName}")
            Failed(ShortDramaStoreFailure.IO)
        }
    }

    companion object {
        internal val FORMAT_VERSION_KEY = intPreferencesKey("format_version")
    }
}
