package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

/**
 * page, perPage and valid reach ApiService unchanged; the request runs only when the executor
 * invokes it.
 */
class BonusRecordsRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    //获取当前登录用户的奖励记录列表
    suspend fun getUserBonusRecordList(page: Int, perPage: Int, valid: Int) = apiRequestExecutorV2.execute(
        { apiServiceV2.getBonusRecords(page, perPage, valid) }, 0)
}
