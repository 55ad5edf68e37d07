/*
 * Carries the page, page size and valid value for one bonus records query and forwards them
 * unchanged, in that order, to the API service on each fetch.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult

class UserBonusRecordsRequest(
    private val apiService: ApiServiceV2,
    private val page: Int,
    private val perPage: Int,
    private val valid: Int
) {
    suspend fun fetch(): HttpResult<BaseRefreshBean<BonusRecords>> =
        apiService.getBonusRecords(page, perPage, valid)
}
