/*
 * Keeps the bookshelf-editing screen state in one StateFlow and fills it from
 * BookshelfRepositoryV2. loadBookshelf starts refreshBookshelf as refreshJob, which fetches a
 * single page of 50 entries, filters and resets them in prepareBooks, and publishes them through
 * updateState. removeSelectedBooks sets isDeleting and cancels any running load. While isDeleting
 * is set, new loads and removals are ignored, so a load and a removal never overlap.
 */
package com.calvotia.read.ui.activity

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.BookshelfRepositoryV2
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.library.LibraryMarker
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditBookshelfViewModel(
    internal val bookshelfRepository: BookshelfRepositoryV2,
    private val removalNotifier: LibraryMarker,
) : BaseViewModel() {
    companion object {
        const val DEFAULT_ACTION = 0
    }

    /**
     * Mutable backing state; code outside the module sees only the read-only stateFlow view.
     */
    internal val uiStateFlow = MutableStateFlow(EditBookshelfUiState())
    val stateFlow = uiStateFlow.asStateFlow()

    /**
     * Only loads are tracked here; the removal coroutine is not stored, so isDeleting guards it
     * instead.
     */
    internal var refreshJob: Job? = null
    /**
     * Sent as the query filter and also used as the fallback type for books whose own contentType
     * is zero or negative.
     */
    var contentType: Int = ContentTypeTab.Novel.contentType

    /**
     * Removes the selected books. Ignored while a removal runs or when nothing is selected; a
     * running load is cancelled first.
     */
    fun removeSelectedBooks() {
        val state = uiStateFlow.value
        if (state.isDeleting) return
        // The IDs are taken before the state changes, so the coroutine works on the selection as
        // it was at the tap.
        val selectedIds = state.selectedBookIds.toList()
        if (selectedIds.isEmpty()) return
        // A load that finished now would publish isDeleting = false and clear the guard, so it is
        // cancelled first.
        refreshJob?.cancel()
        uiStateFlow.update { it.copy(isDeleting = true) }
        viewModelScope.launch { removeSelectedBooksInternal(selectedIds) }
    }

    fun loadBookshelf() {
        if (uiStateFlow.value.isDeleting) return
        // Cancelling the previous load means only the newest request can publish its result.
        refreshJob?.cancel()
        uiStateFlow.update { it.copy(loadState = LoadingState.instance) }
        refreshJob = viewModelScope.launch {
            refreshBookshelf()
        }
    }

    internal suspend fun refreshBookshelf() {
        val result = bookshelfRepository.getEditBookshelfList(
            page = 1,
            size = 50,
            contentType = contentType
        )
        // If this job was cancelled while the request ran, this throws CancellationException, so a
        // stale page never overwrites newer state.
        currentCoroutineContext().ensureActive()
        when (result) {
            is ApiSuccess -> updateState(
                books = prepareBooks(result.data?.list.orEmpty()),
                loadState = SuccessState.instance,
                isDeleting = false,
            )
            else -> {
                handleError(result)
                // Books already on screen are kept after a failure: a first load that fails with
                // an empty list gives ErrorState, while a failed refresh over 12 shown books stays
                // SuccessState.
                uiStateFlow.update {
                    it.copy(
                        loadState = if (it.books.isEmpty()) ErrorState.instance else SuccessState.instance,
                        isDeleting = false,
                    )
                }
            }
        }
    }

    internal fun prepareBooks(source: List<BookInfoBean>): List<BookInfoBean> {
        // The beans are changed in place: every kept book is deselected, and a book with
        // contentType 0 takes the view model's current contentType.
        val books = source
            .asSequence()
            .filter(::isNormalBook)
            .onEach { book ->
                book.isSelect = false
                if (book.contentType <= 0) {
                    book.contentType = contentType
                }
            }
            .toList()
        // An empty result becomes a one-item list holding a placeholder, so the screen never
        // receives an empty list on success.
        return books.ifEmpty { listOf(BookInfoBean.createEmptyData()) }
    }

    internal fun updateState(
        books: List<BookInfoBean>,
        loadState: ViewState,
        isDeleting: Boolean,
    ) {
        // Selection is derived from the isSelect flags, dropping null or blank IDs; after
        // prepareBooks has cleared the flags, this yields an empty list.
        val selectedBookIds = books
            .asSequence()
            .filter { isNormalBook(it) && it.isSelect }
            .mapNotNull { it.id?.takeIf(String::isNotBlank) }
            .toList()
        // The whole state is replaced rather than copied, so fields not passed in are reset to the
        // values given here.
        uiStateFlow.value = EditBookshelfUiState(
            books = books,
            selectedBookIds = selectedBookIds,
            loadState = loadState,
            isDeleting = isDeleting,
        )
    }

    // Regular shelf entry: view type 2, neither recommended nor an ad
    internal fun isNormalBook(book: BookInfoBean) =
        book.viewType == 2 && !book.isIs_recommend && !book.isIs_ad
}
