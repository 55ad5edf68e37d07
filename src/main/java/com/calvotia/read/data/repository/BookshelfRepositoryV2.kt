package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.entity.BaseRefreshBean

/** Repository for book collection list requests. */
class BookshelfRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /** Fetches the book collection list and assigns book content type. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getBookshelfList(contentType: Int): ApiResult<BookshelfCollectData> {
        // Generic types are erased, so the else-branch cast is not checked at run time. Only
        // ApiSuccess is rebuilt with the new type.
        return when (val result = apiRequestExecutorV2.execute({
            apiServiceV2.getBookshelfList(contentType)
        }, 0)) {
            is ApiSuccess -> {
                // A null body still yields success, with no items and null component and bucket
                // fields.
                val bean = result.data
                // onEach changes the items in place and returns the same list. Items with
                // contentType zero or below take the requested type: with contentType 2, an item
                // holding 0 becomes 2, while an item holding 5 stays 5.
                val items = bean?.novels.orEmpty().onEach { item ->
                    if (item.contentType <= 0) item.contentType = contentType
                }
                ApiSuccess(
                    BookshelfCollectData(
                        items = items,
                        componentId = bean?.componentId,
                        bucketInfo = bean?.bucketInfo,
                        bucketInfos = bean?.bucketInfos.orEmpty(),
                    )
                )
            }
            else -> result as ApiResult<BookshelfCollectData>
        }
    }

    /** Fetches one page of books eligible for collection editing. */
    suspend fun getEditBookshelfList(page: Int, size: Int, contentType: Int) =
        when (val result = apiRequestExecutorV2.execute({
            // A null body becomes an empty BaseRefreshBean, so callers get an empty page instead
            // of null.
            apiServiceV2.getBookshelves(page, size, contentType)
        }, 0)) {
            is ApiSuccess -> ApiSuccess(result.data ?: BaseRefreshBean())
            else -> result
        }

    /** Removes multiple books from the collection. */
    suspend fun removeBookshelves(contentIds: List<Any>, contentType: Int): ApiResult<String> {
        // A null body is returned as an empty string, still as success.
        // The ids go under the key bookshelf_ids and the type beside them in one body. An empty
        // list is not checked here and is still sent.
        val body = RemoteFlows.toRequestBody(mapOf("bookshelf_ids" to contentIds, "type" to contentType))
        return when (val result = apiRequestExecutorV2.execute({
            apiServiceV2.removeBookshelves(body)
        }, 0)) {
            is ApiSuccess -> ApiSuccess(result.data ?: "")
            else -> result
        }
    }

    companion object
}
