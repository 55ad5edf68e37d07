/*
 * Asks the server for the most recent reading record of one novel, passing the ApiService call to
 * the executor's execute with 0.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

class ReadLogRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    //阅读记录（获取最近一条阅读记录）
    suspend fun getLatestReadLog(novelId: String) =
        apiRequestExecutorV2.execute({ apiServiceV2.getLatestReadLog(novelId) }, 0)
}
