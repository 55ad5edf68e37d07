/*
 * Loads one page of the bookshelf collection from BookshelfRepository and publishes the result on
 * two flows. A state flow carries the load-state callback class, and a shared flow carries the
 * data. Each getBookshelfList call launches in viewModelScope. On success it emits the data first
 * and only afterwards sets the state to empty or success.
 */
package com.calvotia.read.ui.library

import androidx.lifecycle.viewModelScope
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.data.repository.BookshelfRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import base.BaseViewModel

class BookCollectViewModelV2(
    private val bookshelfRepositoryV2: BookshelfRepository
) : BaseViewModel() {

    /**
     * The state starts at LoadingCallback, so a collector's first value is the loading state even
     * before any request runs.
     */
    private val loadCallbackState = MutableStateFlow<Class<out Callback>>(LoadingCallback::class.java)
    val loadCallbackFlow: StateFlow<Class<out Callback>> = loadCallbackState.asStateFlow()

    /**
     * An extra buffer of one lets tryEmit hand a value to a slow collector without suspending.
     * There is no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val bookshelfEvents = MutableSharedFlow<BookshelfCollectData>(extraBufferCapacity = 1)
    val bookshelfEventFlow: SharedFlow<BookshelfCollectData> = bookshelfEvents.asSharedFlow()

    fun getBookshelfList(page: Int, perPage: Int, showLoading: Boolean) {
        viewModelScope.launch {
            // When showLoading is false, the previous state stays in place while the request runs.
            if (showLoading) {
                loadCallbackState.value = LoadingCallback::class.java
            }
            when (val result = bookshelfRepositoryV2.getBookshelfList(page, perPage)) {
                is ApiSuccess -> {
                    // A success with null data is treated as a default BookshelfCollectData, and
                    // whether its items are empty then decides between EmptyCallback and
                    // SuccessCallback.
                    val data = result.data ?: BookshelfCollectData()
                    val list = data.items
                    bookshelfEvents.tryEmit(data)
                    loadCallbackState.value = if (list.isEmpty()) {
                        EmptyCallback::class.java
                    } else {
                        SuccessCallback::class.java
                    }
                }
                else -> {
                    // Any result that is not an ApiSuccess only sets ErrorTryAgainCallback, and
                    // nothing is emitted on the data flow.
                    loadCallbackState.value = ErrorTryAgainCallback::class.java
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
