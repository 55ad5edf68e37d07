/*
 * Passes paging and id arguments unchanged into two ApiService list calls. Each call is wrapped in
 * a lambda for ApiRequestExecutorV2.execute, with 0 as the second argument.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService

/** Repository for book tag-related v2 API requests. */
class BookTagsRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {

    suspend fun getBooksByPosition(positionId: String, pageNum: Int, pageSize: Int) =
        apiRequestExecutorV2.execute({ apiServiceV2.getHomePositionNovels(positionId, pageNum, pageSize) }, 0)

    /**
     * Unlike getBooksByPosition, the id comes last here, matching getHotTagBooks' parameter order.
     */
    suspend fun getBooksByTag(pageNum: Int, pageSize: Int, tagId: String) =
        apiRequestExecutorV2.execute({ apiServiceV2.getHotTagBooks(pageNum, pageSize, tagId) }, 0)
}
