package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService

/**
 * 搜索相关 Repository
 */
class SearchRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    /**
     * This call takes no parameters, and the executor wraps the hot list call's outcome.
     */
    suspend fun getSearchHotList() = apiRequestExecutorV2 { apiServiceV2.getSearchHotList() }
}
