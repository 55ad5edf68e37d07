/*
 * Loads pages of books for a tag or position query through BookTagsRepositoryV2 and publishes the
 * accumulated list as a StateFlow of BookTagsUiState. loadPage cancels any running load, takes a
 * new request id, emits Loading, fetches on the IO dispatcher and then appends or replaces books.
 * currentQuery must be set first. loadedBooks, currentPage and hasMore persist between calls and
 * feed every emitted state.
 */
package com.calvotia.read.ui.activity

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.data.repository.BookTagsRepositoryV2
import com.calvotia.read.model.entity.TagsBookBean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BookTagsViewModel(
    private val bookTagsRepositoryV2: BookTagsRepositoryV2,
) : BaseViewModel() {

    /**
     * requestId ties a state to the loadPage call that produced it; request ids start at 1, so the
     * default 0 marks a state from no request.
     */
    data class BookTagsUiState(
        val requestId: Long = 0L,
        val books: List<TagsBookBean> = emptyList(),
        val loadState: LoadState = LoadState.Idle,
        val hasMore: Boolean = true,
    )

    enum class LoadType {
        INITIAL, REFRESH, LOAD_MORE
    }

    val mutableUiState = MutableStateFlow(BookTagsUiState())
    val uiStateFlow = mutableUiState.asStateFlow()

    var currentQuery: BookTagsQuery? = null
    val loadedBooks = mutableListOf<TagsBookBean>()
    var currentPage = 0
    var pageSize = 10
    var hasMore = true
    var initialLoadRequested = false
    var loadJob: Job? = null
    /**
     * Only the load whose id still equals this counter may write its result.
     */
    val requestGeneration = AtomicLong(0L)

    companion object {}

    enum class LoadMoreResult {
        STARTED,
        IGNORED,
        NO_MORE_DATA
    }

    fun loadPage(
        page: Int,
        loadType: LoadType,
    ): Boolean {
        val query = currentQuery
        // This state keeps default books and hasMore, so the UI shows an empty list although
        // loadedBooks is untouched.
        if (query == null) {
            mutableUiState.value = BookTagsUiState(
                loadState = LoadState.Error(loadType = loadType),
            )
            return false
        }

        loadJob?.cancel()
        val requestId = requestGeneration.incrementAndGet()
        val targetPage = page
        // Captured now so a later pageSize change cannot alter this request.
        val targetPageSize = pageSize

        loadJob = viewModelScope.launch {
            mutableUiState.value = BookTagsUiState(
                requestId = requestId,
                books = loadedBooks.toList(),
                loadState = LoadState.Loading(loadType = loadType),
                hasMore = hasMore,
            )

            val result = withContext(Dispatchers.IO) {
                // A non-blank id other than "0" selects the tag lookup; otherwise positionId is
                // used, and a blank one gives an error result without a request.
                if (query.id.isNotBlank() && query.id != "0") {
                    bookTagsRepositoryV2.getBooksByTag(
                        pageNum = targetPage,
                        pageSize = targetPageSize,
                        tagId = query.id
                    )
                } else {
                    if (query.positionId.isBlank()) {
                        UnknownError("positionId为空")
                    } else {
                        bookTagsRepositoryV2.getBooksByPosition(
                            pageNum = targetPage,
                            pageSize = targetPageSize,
                            positionId = query.positionId
                        )
                    }
                }
            }

            // Throws if loadJob was cancelled during the fetch, so a cancelled load emits nothing.
            currentCoroutineContext().ensureActive()
            // A newer request has started; drop this result
            if (requestGeneration.get() != requestId) {
                return@launch
            }
            when (result) {
                is ApiSuccess -> {
                    val newBooks = result.data?.list ?: emptyList()
                    // For example, a LOAD_MORE of page 2 returning 10 books after page 1's 10
                    // gives 20; INITIAL and REFRESH replace the list instead.
                    if (loadType == LoadType.LOAD_MORE) {
                        loadedBooks.addAll(newBooks)
                    } else {
                        loadedBooks.clear()
                        loadedBooks.addAll(newBooks)
                    }
                    currentPage = targetPage
                    // Only an empty page ends paging, so one more request follows the last full
                    // page.
                    hasMore = newBooks.isNotEmpty()
                    mutableUiState.value = BookTagsUiState(
                        requestId = requestId,
                        books = loadedBooks.toList(),
                        loadState = LoadState.Content(loadType = loadType),
                        hasMore = hasMore,
                    )
                }

                else -> {
                    // Books, currentPage and hasMore stay unchanged, so the same page can be
                    // retried.
                    mutableUiState.value = BookTagsUiState(
                        requestId = requestId,
                        books = loadedBooks.toList(),
                        loadState = LoadState.Error(loadType = loadType),
                        hasMore = hasMore,
                    )
                }
            }
        }

        // True means a load was launched, not that it succeeded.
        return true
    }
}
