/*
 * Fetches the hot search list by passing the ApiService call to ApiRequestExecutorV2.execute with
 * a second argument of 0.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

class SearchRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    //获取热门搜索
    suspend fun getSearchHotList() =
        apiRequestExecutorV2.execute({ apiServiceV2.getHotSearch() }, 0)
}
