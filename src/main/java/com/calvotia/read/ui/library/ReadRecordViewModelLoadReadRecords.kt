/*
 * Loads one page of nine read records for a tab. A success goes to applyLoadResult; any other
 * result goes to handleError and clears the tab's loading flag. Unless the coroutine was
 * cancelled, a completion event carrying the tab's current hasMore is emitted afterwards.
 */
package com.calvotia.read.ui.library

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.ui.common.ContentTypeTab
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

internal suspend fun ReadRecordViewModel.loadReadRecords(
    tab: ContentTypeTab,
    loadType: ReadRecordLoadType,
) {
    try {
        // Load more continues from the stored nextPage, while initial and refresh loads restart at
        // page 1.
        val pageIndex = when (loadType) {
            ReadRecordLoadType.LoadMore -> stateOf(tab).nextPage
            ReadRecordLoadType.Initial,
            ReadRecordLoadType.Refresh -> 1
        }
        val result = repository.getBookReadRecord(pageIndex, 9, tab.contentType)
        // Throws when the job was cancelled during the request, so a late response never changes
        // the tab state.
        coroutineContext.ensureActive()
        when (result) {
            is ApiSuccess -> applyLoadResult(
                tab = tab,
                loadType = loadType,
                bean = result.data ?: BaseRefreshBean(),
            )

            else -> {
                handleError(result)
                updateTabState(tab) { it.copy(isLoading = false) }
            }
        }
    } finally {
        // Completion is reported only while the coroutine is still active.
        if (coroutineContext.isActive) {
            pageStateEvents.tryEmit(ReadRecordLoadCompleteEvent(tab, loadType, stateOf(tab).hasMore))
        }
    }
}
