package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.BookshelfListBean
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.HttpResult

class BookshelfRepositoryV2(
    private val apiServiceV2: ApiService
) {
    suspend fun getBookshelfList(type: Int): HttpResult<BookshelfListBean> {
        return apiServiceV2.getBookshelfList(type)
    }

    /**
     * page, pageSize and type pass to getBookshelves unchanged.
     */
    suspend fun getEditBookshelfList(page:Int,pageSize:Int,type: Int): HttpResult<BaseRefreshBean<BookInfoBean>> {
        return apiServiceV2.getBookshelves(page, pageSize, type)
    }

    suspend fun removeBookshelves(bookIds:MutableList<String>,type: Int): HttpResult<String> {
        // The ids go under the key bookshelf_ids and type goes beside them in one body. An empty
        // list is not checked here and is still sent.
        val requestMap = mapOf(
            "bookshelf_ids" to bookIds,
            "type" to type
        )
        val body = RemoteFlows.createRequestBody(requestMap)

        return apiServiceV2.removeBookshelves(requestBody = body)
    }

}
