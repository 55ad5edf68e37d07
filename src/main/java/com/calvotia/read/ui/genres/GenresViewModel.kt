/*
 * Loads the category tabs and each category's book pages from the repository inside
 * viewModelScope. It publishes the results through flows that the tab and category collectors
 * read. A categories request emits the list, then a retry signal, and then sets the tab state. A
 * book-page request emits the page result and then a per-category state, both tagged with the
 * category id so each page's collector can filter them.
 */
package com.calvotia.read.ui.genres

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.repository.GenresRepositoryV2
import com.calvotia.read.model.Categories
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ExposureBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GenresViewModel(
    private val repository: GenresRepositoryV2
) : BaseViewModel() {

    /** The tab's categories, for TabGenresCollector mode 0. */
    val categories = MutableSharedFlow<List<Categories>>(replay = 1)

    /** The tab's load state, a LoadSir callback class, for TabGenresCollector's other modes. */
    val uiState = MutableStateFlow<Class<*>?>(null)

    /** One page of a category, for BookCategoryCollector mode 0. */
    val pageResults = MutableSharedFlow<CategoryBookData>(extraBufferCapacity = 1)

    /** A category page's load state (category id, LoadSir callback class). */
    val childStates = MutableSharedFlow<Pair<String, Class<*>>>(extraBufferCapacity = 1)

    /**
     * Keyed by string and ordered by the first insertion of each key.
     */
    val tabCache = LinkedHashMap<String, CachedCategoryData>()

    val bookCache = LinkedHashMap<String, CachedCategoryData>()

    /**
     * These flows use one extra buffer slot and the default suspending overflow. A tryEmit, as
     * BookCategoryCollector uses, returns false and drops the signal while a subscriber leaves
     * that slot full.
     */
    val refreshRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val loadMoreRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val retryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * On success the list is emitted before the retry signal and the success state. A failure only
     * sets the error state and emits nothing else.
     */
    fun getCategoriesList() {
        viewModelScope.launch {
            val result = repository.getCategoriesList()
            if (result is ApiSuccess) {
                categories.emit(result.data)
                // Unlike tryEmit, this emit suspends while the single buffer slot is full instead
                // of dropping the signal.
                retryRequests.emit(Unit)
                uiState.value = SuccessCallback::class.java
            } else {
                uiState.value = ErrorTryAgainCallback::class.java
            }
        }
    }

    /**
     * A failure still emits a CategoryBookData with success false and null data, so the page
     * collector can end its loading animation.
     */
    fun getBookInfoByCategoryId(categoryId: String, page: Int, pageSize: Int) {
        viewModelScope.launch {
            val result = repository.getCategoriesBookList(categoryId, page, pageSize)
            val success = result is ApiSuccess
            pageResults.emit(CategoryBookData(categoryId, success, (result as? ApiSuccess)?.data))
            // Sends the same outcome again as a LoadSir callback class for the page's UI-state
            // collector.
            childStates.emit(categoryId to if (success) SuccessCallback::class.java else ErrorTryAgainCallback::class.java)
        }
    }

    companion object {
        /**
         * Reports two fixed exposure events, first the tab position and then the list position,
         * each with a one-item list under "items".
         */
        fun reportExposure() {
            val map = mutableMapOf<String, Any>()
            map["items"] = arrayListOf(ExposureBean("position_category_tab"))
            DataReporterV2Manager.getInstance()
                .reportExposure("position_category_tab", map)

            val map2 = mutableMapOf<String, Any>()
            map2["items"] = arrayListOf(ExposureBean("position_category_list"))
            DataReporterV2Manager.getInstance()
                .reportExposure("position_category_list", map2)
        }
    }
}
