package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

/**
 * Both calls forward their page arguments to ApiService unchanged; nothing here checks or adjusts
 * page, perPage or type.
 */
class ReadRecordRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    //获取阅读记录
    suspend fun getBookReadRecord(
        page: Int,
        perPage: Int,
        type: Int
    ) = apiRequestExecutorV2.execute({ apiServiceV2.getRecentlyReadNovels(page, perPage, type) }, 0)

    //获取临时活动
    suspend fun getActivityInfo(page: Int) =
        apiRequestExecutorV2.execute({ apiServiceV2.getTemporaryActivity(page) }, 0)
}
