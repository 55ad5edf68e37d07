package com.calvotia.read.ui.activity

import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import app.track.BookTrackingRequest

internal suspend fun EditBookshelfViewModel.removeSelectedBooksInternal(bookIds: List<String>) {
    val result = bookshelfRepository.removeBookshelves(bookIds, contentType)
    // A cancellation during the removal request stops here, before UI state changes or events are
    // posted.
    currentCoroutineContext().ensureActive()
    when (result) {
        is ApiSuccess -> {
            // Read from the current state before updateState below replaces the list; afterwards
            // the removed books are no longer there.
            val removedBooks =
                uiStateFlow.value.books.filter { book ->
                    bookIds.contains(book.id) && book.isDrama()
                }
            // Books with no novel or a blank novel id are dropped, so they are never tracked.
            val removedNovelIds =
                removedBooks
                    .mapNotNull { book ->
                        book.novel?.id?.takeIf { novelId -> novelId.isNotBlank() }
                    }
            val remainingBooks = uiStateFlow.value.books.filterNot { book -> bookIds.contains(book.id) }
            updateState(prepareBooks(remainingBooks), IdleState.instance, true)
            // The drama tab tracks by novel id; other tabs track by book id and also post a
            // CollectionEvent carrying the removed ids.
            if (contentType == ContentTypeTab.Drama.contentType) {
                EventBus.getDefault().post(LibraryEvent(LibraryEvent.RefreshMode.CLEAR_CONTENT))
                // A novel shared by several removed books is tracked once.
                removedNovelIds.distinct().forEach { novelId ->
                    runCatching {
                        BookTrackingRequest().apply {
                            this.novelId = novelId
                        }.track()
                    }.onFailure { error ->
                        Logger2.warn("BookshelfRemoval", "删除短剧埋点失败，原因=${error.message}")
                    }
                }
            } else {
                EventBus.getDefault().post(LibraryEvent(LibraryEvent.RefreshMode.CLEAR_CONTENT))
                EventBus.getDefault().post(CollectionEvent("", false).apply {
                    setIds(bookIds)
                })
                bookIds.forEach { bookId ->
                    runCatching {
                        BookTrackingRequest().apply {
                            this.bookId = bookId
                        }.track()
                    }.onFailure { error ->
                        Logger2.warn("BookshelfRemoval", "删除书籍埋点失败，原因=${error.message}")
                    }
                }
            }
            refreshBookshelf()
        }
        else -> {
            // On failure the local list is left as it was.
            handleApiError(result)
            uiStateFlow.update { it.copy() }
        }
    }
}
