package com.calvotia.read.ui.genres

import com.calvotia.read.data.repository.GenresRepositoryV2
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ExposureBean
import kotlinx.coroutines.flow.MutableSharedFlow
import viewmodel.UiErrorSink
import viewmodel.UiStateHolder

class GenresViewModel(
    private val repository: GenresRepositoryV2
) : UiErrorSink() {

    private val holder = UiStateHolder()
    val uiState = holder.state
    val events = holder.events

    /**
     * Insertion order of category ids is kept.
     */
    val tabCache = LinkedHashMap<String, CachedCategoryData>()

    val bookCache = LinkedHashMap<String, CachedCategoryData>()

    /**
     * extraBufferCapacity 1 lets tryEmit succeed without suspending while one request is waiting
     * to be collected.
     */
    val refreshRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val loadMoreRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val retryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    companion object {
        // Each position is reported in its own call with its own map and a single exposure item.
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
