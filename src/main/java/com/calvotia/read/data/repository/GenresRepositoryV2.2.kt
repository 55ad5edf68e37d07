package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService

class GenresRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    /**
     * categoryId may be null and is passed through unchanged; the executor wraps the call's
     * outcome.
     */
    suspend fun getCategoriesBookList(categoryId: String?, bookType: Int, type: Int) =
        apiRequestExecutorV2 {
            apiServiceV2.getCategoriesBookList(categoryId, bookType, type)
        }

    suspend fun getCategoriesList() = apiRequestExecutorV2 { apiServiceV2.getCategoriesList() }
}
