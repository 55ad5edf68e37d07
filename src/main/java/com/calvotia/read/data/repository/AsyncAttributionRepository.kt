/*
 * Wraps two ApiService calls so that each request runs only when ApiRequestExecutorV2.execute
 * invokes its lambda; both pass 0 as the second argument.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

class AsyncAttributionRepository @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    //删除消息
    suspend fun deleteMessage(collection: String) =
        apiRequestExecutorV2.execute(
            { apiServiceV2.deleteFirestoreDocument(collection) },
            0
        )


    /**
     * Only storyId varies; the other two getBookDetails arguments are fixed at "0" and 0.
     */
    suspend fun getNovelDetail(storyId: String) =
        apiRequestExecutorV2.execute(
            { apiServiceV2.getBookDetails(storyId, "0", 0) },
            0
        )

    companion object
}
