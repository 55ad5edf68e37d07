/*
 * Looks up the saved watch state for a user and drama through the watch recorder, returning null
 * when it finds none.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.data.local.drama.WatchState
import com.calvotia.read.model.ShortDramaWatchRecordKey

internal suspend fun ShortDramaFeedViewModel.loadEntryRecordResult(userId: String, dramaId: String): WatchState? = watchRecorder.load(
    ShortDramaWatchRecordKey(
        userId = userId,
        dramaId = dramaId,
    ),
)
