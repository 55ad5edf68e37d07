package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult

class BonusRecordsRepositoryV2(private val apiServiceV2: ApiService) {

    suspend fun getUserBonusRecordList(
        page: Int,
        perPage: Int,
        valid: Int
    ): HttpResult<BaseRefreshBean<BonusRecords>> {
        // Paging values and the valid filter go to the server unchanged, with no range checks
        // here.
        return apiServiceV2.getBonusRecords(page, perPage, valid)
    }
}
