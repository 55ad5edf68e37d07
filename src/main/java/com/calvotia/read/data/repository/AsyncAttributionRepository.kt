package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.HttpResult

class AsyncAttributionRepository(private val apiServiceV2: ApiService) {

    suspend fun deleteMessage(collection: String): HttpResult<Void> {
        return apiServiceV2.deleteFirestoreDocument(collection)
    }

    suspend fun getNovelDetail(novelId: String): HttpResult<BookDetailsBean> {
        // The fixed arguments "0" and 0 are always sent for the two trailing parameters of
        // getBookDetails.
        return apiServiceV2.getBookDetails(novelId, "0", 0)
    }
}
