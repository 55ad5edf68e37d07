/*
 * Exposes recommended books read-only as LiveData over a private mutable holder that starts with a
 * default RecommendBooks, plus a writable loadJob slot.
 */
package com.calvotia.read.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.model.RecommendBooks
import kotlinx.coroutines.Job

class RecommendViewModel(
    private val bookRepository: BookRepository,
) : ViewModel() {

    private val mutableRecommendBooks = MutableLiveData(RecommendBooks())
    val recommendBooks: LiveData<RecommendBooks> = mutableRecommendBooks
    var loadJob: Job? = null
}
