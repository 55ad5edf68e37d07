package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

/**
 * Both methods forward their id to ApiService unchanged and let the executor run the request.
 */
class AsyncAttributionRepository @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    companion object

    //删除消息
    suspend fun deleteMessage(messageId: String) =
        apiRequestExecutorV2.execute(
            { apiServiceV2.deleteMessage(messageId) },
            0
        )


    suspend fun getNovelDetail(novelId: String) =
        apiRequestExecutorV2.execute(
            { apiServiceV2.getNovelDetail(novelId) },
            0
        )
}
