package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.UnlockChapterRecordBean

/**
 * 付费记录仓库类
 */
class ChapterUnlockRecordsRepositoryV2(
    private val apiServiceV2: ApiService
) {

    /**
     * page, perPage and type pass straight to the API, with no range checks here.
     */
    suspend fun getUnlockChapterRecords(page:Int,perPage:Int,type: Int): HttpResult<BaseRefreshBean<UnlockChapterRecordBean>> {
        return apiServiceV2.getUnlockChapterRecords(page, perPage, type)
    }
}
