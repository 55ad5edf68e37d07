/*
 * Holds the paging arguments for one bookshelf list call and forwards them unchanged to the API
 * service whenever fetch is called.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.BookshelfV2Bean
import com.calvotia.read.model.entity.HttpResult

class BookshelfListRequest(
    private val apiService: ApiServiceV2,
    private val page: Int,
    private val perPage: Int
) {
    suspend fun fetch(): HttpResult<BookshelfV2Bean> =
        apiService.getBookshelves(page, perPage)
}
