/*
 * Holds recommended books for a book detail screen. requestRecommendBooks collects the repository
 * flow for one book and posts each result to a LiveData that starts as an empty RecommendBooks.
 */
package com.calvotia.read.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.RecommendBooks
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookDetailsRecommendViewModel(val bookRepository: BookRepository) : ViewModel() {

    @JvmField val mutableRecommendBooks = MutableLiveData(RecommendBooks())

    val recommendBooks: LiveData<RecommendBooks> = mutableRecommendBooks

    var requestJob: Job? = null

    fun requestRecommendBooks(bookId: String) {
        // Cancelling first keeps a slower, older request from overwriting results for the newer
        // book.
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            bookRepository.getRecommendBooks(9, bookId).collect {
                // Null data falls back to an empty object, so observers never receive null.
                mutableRecommendBooks.postValue(it.data ?: RecommendBooks())
            }
        }
    }
}
