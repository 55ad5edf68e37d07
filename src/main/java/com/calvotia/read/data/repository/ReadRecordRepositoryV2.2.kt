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

/**
 * 阅读记录仓库（v2）
 */
class ReadRecordRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    /**
     * 查询活动信息
     */
    suspend fun getActivityInfo(taskType: Int) = apiRequestExecutorV2 {
        apiServiceV2.getActivityInfo(taskType)
    }

    /**
     * 获取书籍阅读记录
     * @param limit 每页返回的数据量
     */
    suspend fun getBookReadRecord(limit: Int, offset: Int, contentType: Int): ApiResult<BaseRefreshBean<BookReadRecordBean>> {
        return when (val result = apiRequestExecutorV2 {
            apiServiceV2.getBookReadRecord(limit, offset, contentType)
        }) {
            is ApiSuccess -> {
                val data = result.data
                if (data != null) {
                    // A null list is treated as empty for the fix-up, but data.list itself stays
                    // null in the returned bean.
                    val list = data.list ?: emptyList()
                    list.forEach { record ->
                        if (record.contentType <= 0) {
                            record.contentType = contentType
                        }
                    }
                    ApiSuccess(data)
                } else {
                    // Null data still counts as success and is returned as a default
                    // BaseRefreshBean, so callers need no null check.
                    ApiSuccess(BaseRefreshBean())
                }
            }
            is ApiBizError, is ApiException, is ApiCancelled, is UnknownError -> result
        }
    }
}
