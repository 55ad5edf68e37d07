/*
 * Loads paged recently-read records and temporary activity through ApiRequestExecutorV2; the
 * record call reworks a success before returning it, while its failures and the activity call pass
 * through as the executor built them.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.BookReadRecordBean
import javax.inject.Inject

/**
 * 阅读记录仓库（v2）. Both calls forward their page arguments to ApiService unchanged.
 */
class ReadRecordRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    /**
     * 获取书籍阅读记录; records without a content type take the requested one.
     */
    suspend fun getBookReadRecord(
        page: Int,
        perPage: Int,
        type: Int
    ): ApiResult<BaseRefreshBean<BookReadRecordBean>> {
        return when (val result = apiRequestExecutorV2.execute({ apiServiceV2.getRecentlyReadNovels(page, perPage, type) }, 0)) {
            is ApiSuccess -> {
                val data = result.data
                if (data != null) {
                    // A null list is only replaced locally for the loop; the returned bean keeps
                    // its null list.
                    val list = data.list ?: emptyList()
                    list.forEach { record ->
                        if (record.contentType <= 0) {
                            record.contentType = type
                        }
                    }
                    ApiSuccess(data)
                } else {
                    // A success with null data becomes an empty default bean, so callers never see
                    // null data on success.
                    ApiSuccess(BaseRefreshBean())
                }
            }
            is ApiBizError, is ApiException, is ApiCancelled, is UnknownError -> result
        }
    }

    //获取临时活动
    suspend fun getActivityInfo(page: Int) =
        apiRequestExecutorV2.execute({ apiServiceV2.getTemporaryActivity(page) }, 0)
}
