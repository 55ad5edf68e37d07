package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiServiceV2

/** Repository for book tag-related v2 API requests. */
class BookTagsRepositoryV2(
    private val apiServiceV2: ApiServiceV2,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /** Fetches books for a tag and sort position. */
    suspend fun getBooksByPosition(tagId: String, position: Int, page: Int) =
        apiRequestExecutorV2.execute({
            // Named arguments tie each value to its parameter, so a reordered service signature
            // cannot silently swap the Int values position and page.
            apiServiceV2.getBooksByPosition(tagId = tagId, position = position, page = page)
        }, 0)

    /** Fetches books for a tag. */
    suspend fun getBooksByTag(page: Int, direct: Int, tagId: String) =
        apiRequestExecutorV2.execute({ apiServiceV2.getBooksByTag(page, direct, tagId) }, 0)
}
