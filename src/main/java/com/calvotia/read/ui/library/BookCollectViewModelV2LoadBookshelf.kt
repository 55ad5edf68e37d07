package com.calvotia.read.ui.library

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.ui.common.ContentTypeTab
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** 拉取书架列表：LoadMore 时先按书籍 key 去重再追加到已有列表，最后按合并结果决定 Empty/Success。 */
internal suspend fun BookshelfViewModel.loadBookshelfInternal(
    tab: ContentTypeTab,
    loadType: BookCollectLoadType,
) {
    val result = bookshelfRepository.getBookshelfList(tab.contentType)
    // If this tab's load was cancelled while the request ran, stop here so a stale page never
    // overwrites newer state.
    coroutineContext.ensureActive()
    when (result) {
        is ApiSuccess -> {
            // A success with null data counts as an empty page, which shows Empty unless LoadMore
            // keeps the items already on the shelf.
            var incomingData = result.data ?: BookshelfCollectData()
            // Counted before merging, so duplicates the server sent still count toward a full
            // page.
            val pageLoadedCount = incomingData.items.size

            val currentState = getTabState(tab)
            when (loadType) {
                BookCollectLoadType.LoadMore -> {
                    val currentData = currentState.bookshelfData
                    val existingItems = currentData.items
                    // With nothing on the shelf yet, the incoming page is used as is, without
                    // de-duplication.
                    if (existingItems.isNotEmpty()) {
                        val seenKeys =
                            existingItems.mapTo(linkedSetOf()) { item -> BookshelfViewModel.getBookKey(item) }
                        val appendedItems =
                            incomingData.items.filter { item -> seenKeys.add(BookshelfViewModel.getBookKey(item)) }
                        incomingData =
                            if (appendedItems.isEmpty()) {
                                // Nothing new arrived: keep the current data as it was.
                                currentData
                            } else {
                                incomingData.copy(items = existingItems + appendedItems)
                            }
                    }
                }
                BookCollectLoadType.Initial,
                BookCollectLoadType.Refresh -> Unit
            }

            val finalItems = incomingData.items
            val currentBookshelfData = currentState.bookshelfData
            // More pages need at least 9 items returned. On LoadMore the merged list must also
            // have grown, so a page of only duplicates ends paging.
            val hasMore =
                pageLoadedCount >= 9 &&
                    (loadType != BookCollectLoadType.LoadMore || finalItems.size > currentBookshelfData.items.size)
            val targetCallbackClass =
                if (finalItems.isEmpty()) {
                    EmptyCallback::class.java
                } else {
                    SuccessCallback::class.java
                }

            updateTabState(tab) {
                it.copy(
                    bookshelfData = incomingData,
                    callbackClass = targetCallbackClass,
                    hasLoaded = true,
                    hasMore = hasMore,
                    isLoading = false,
                )
            }
        }

        else -> {
            showError(result)
            updateTabState(tab) {
                it.copy(
                    callbackClass = ErrorCallback::class.java,
                    isLoading = false,
                )
            }
        }
    }
}
