package com.calvotia.read.data.local.drama

import java.io.IOException

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.d_2
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher

internal class DataStoreShortDramaWatchRecordStore(
    private val dataStore: d_2,
    private val ioDispatcher: CoroutineDispatcher,
    private val codec: ShortDramaWatchRecordCodec = ShortDramaWatchRecordCodec(),
    private val log: (String) -> Unit,
) : DramaRecordMarker {

    private fun Preferences.validateFormatVersion() {
        // The version is matched by key name across all entries. A value of another type under
        // that name never equals Int 1, so it is rejected.
        val version = asMap().entries.firstOrNull { it.key.name == FORMAT_VERSION.name }?.value
        // A missing version passes, so a store that has never been versioned is still written.
        if (version != null && version != 1) {
            throw UnsupportedFormat()
        }
    }

    private suspend fun update(transform: (MutablePreferences) -> Set<ShortDramaWatchRecordKey>): ShortDramaRecordWrite {
        // This is assigned inside the edit block and read only after the edit returns, so Saved
        // reports the keys evicted by the committed transform.
        var evicted = emptySet<ShortDramaWatchRecordKey>()
        return try {
            dataStore.edit { prefs ->
                prefs.validateFormatVersion()
                evicted = transform(prefs)
            }
            ShortDramaRecordWrite.Saved(evicted)
        } catch (format: UnsupportedFormat) {
            log("短剧续播停止写入：文件或记录版本不支持，保留原数据")
            ShortDramaRecordWrite.Failed(ShortDramaStoreFailure.UNSUPPORTED_FORMAT)
        } catch (exception: IOException) {
            log("短剧续播写入失败：错误=${exception::class.java.simpleName}")
            ShortDramaRecordWrite.Failed(ShortDramaStoreFailure.IO)
        }
    }

    class UnsupportedFormat : Exception()

    companion object {
        private val FORMAT_VERSION = intPreferencesKey("format_version")
    }
}
