/*
 * Loads the hot list on the IO dispatcher within the view model's scope. An ApiSuccess result
 * posts its data to hotListData, and every other result posts Unit to errorData.
 */
package com.calvotia.read.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.SearchRepositoryV2
import com.calvotia.read.model.SearchHotListData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hot list of the search page and search tab. Any failed request posts to errorData.
 */
class SearchViewModel(
    private val repository: SearchRepositoryV2
) : ViewModel() {
    /**
     * Java callers read these as plain fields, with no getter.
     */
    @JvmField
    val hotListData = MutableLiveData<SearchHotListData?>()
    @JvmField
    val errorData = MutableLiveData<Unit>()

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getSearchHotList()
            // postValue is used because this runs off the main thread.
            if (result is ApiSuccess) hotListData.postValue(result.data) else errorData.postValue(Unit)
        }
    }
}
