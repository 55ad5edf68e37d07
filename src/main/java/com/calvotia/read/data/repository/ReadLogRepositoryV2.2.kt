package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService

/**
 * 阅读行为相关仓库
 */
class ReadLogRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    /**
     * 获取最近一次书籍的阅读日志
     */
    suspend fun getLatestReadLog(bookId: String) = apiRequestExecutorV2 {
        // bookId goes straight to the service, and the executor wraps success or failure into its
        // result.
        apiServiceV2.getLatestReadLog(bookId)
    }
}
