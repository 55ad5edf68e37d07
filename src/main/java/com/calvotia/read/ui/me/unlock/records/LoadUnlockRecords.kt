/*
 * Fetches one page of ten unlock records for a tab and folds it into the view model's per-tab
 * state. Success goes through applyLoadResult. Failure reports the error and clears both loading
 * flags.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.ui.common.ContentTypeTab

internal suspend fun ChapterUnlockRecordsViewModel.loadUnlockRecords(
    tab: ContentTypeTab,
    loadType: ChapterUnlockRecordsLoadType,
) = try {
    val page = when (loadType) {
        ChapterUnlockRecordsLoadType.Initial,
        ChapterUnlockRecordsLoadType.Refresh,
        -> 1

        ChapterUnlockRecordsLoadType.LoadMore -> stateOf(tab).nextPage
    }

    val response = repository.getUnlockChapterRecords(
        page = page,
        size = 10,
        contentType = tab.contentType,
    )
    if (response is ApiSuccess) {
        applyLoadResult(
            tab = tab,
            loadType = loadType,
            page = response.data ?: BaseRefreshBean(),
        )
    } else {
        handleError(response)
        updateState(tab) {
            copy(
                isLoading = false,
                isLoadingMore = false,
            )
        }
    }
} finally {
    // Runs even if the request throws and reads hasMore after any state update. tryEmit keeps the
    // finally block from suspending.
    events.tryEmit(
        ChapterUnlockRecordsLoadCompleteEvent(
            tab = tab,
            loadType = loadType,
            hasMore = stateOf(tab).hasMore,
        )
    )
}
