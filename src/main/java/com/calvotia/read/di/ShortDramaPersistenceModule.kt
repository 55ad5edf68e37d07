/*
 * Builds the short-drama watch-record persistence for Hilt: a Preferences DataStore backed by one
 * file, wrapped in DataStoreShortDramaWatchRecordStore, and the ShortDramaWatchRecorder built on
 * that store. Both providers are @Singleton, so every injection shares one store and one recorder,
 * and both receive the same injected CoroutineScope. Messages from store and recorder are routed
 * to DebugLog through the private log function.
 */
package com.calvotia.read.di

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.calvotia.read.data.local.drama.DataStoreShortDramaWatchRecordStore
import com.calvotia.read.data.local.drama.DramaDataHolder
import com.calvotia.read.data.local.drama.ShortDramaWatchRecorder
import com.calvotia.read.ui.drama.DebugLog
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object ShortDramaPersistenceModule {
    @Provides
    @Singleton
    internal fun provideStore(
        context: Context,
        scope: CoroutineScope,
    ): DataStoreShortDramaWatchRecordStore {
        // A corrupted file is replaced by empty preferences instead of failing reads, so stored
        // watch records are lost in that case. DataStore does not allow two active instances for
        // the same file, which the @Singleton scope avoids.
        val dataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() },
            ),
            migrations = emptyList(),
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("short_drama_watch_records") },
        )
        // Disk work runs on Dispatchers.IO, and store messages go to DebugLog.
        return DataStoreShortDramaWatchRecordStore(dataStore, Dispatchers.IO, log = ::log)
    }

    @Provides
    @Singleton
    internal fun provideRecorder(
        store: DataStoreShortDramaWatchRecordStore,
        scope: CoroutineScope,
        clock: EmptyDiModule,
        settings: DramaDataHolder,
    ): ShortDramaWatchRecorder {
        // The recorder shares the injected scope and logger.
        return ShortDramaWatchRecorder(store, scope, clock, settings, ::log)
    }

    /**
     * Passed as the function reference ::log to both constructors, so one place decides where
     * their messages go.
     */
    private fun log(message: String) {
        DebugLog.logDebug(message)
    }
}
