/*
 * Fetches a page of chapter unlock records through the request executor and patches each record in
 * place before returning it. Records without a positive content type take the requested one. Drama
 * records get an unlock count from episode_count or price_detail, and a one-chapter record gets
 * its chapter built from the first price detail. Non-success results are returned unchanged.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.UnlockChapterRecordBean

/**
 * 付费记录仓库类
 */
class ChapterUnlockRecordsRepositoryV2(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /** Fetches unlock records and fills in content type, unlock count and chapter for dramas. */
    suspend fun getUnlockChapterRecords(page: Int, size: Int, contentType: Int): ApiResult<BaseRefreshBean<UnlockChapterRecordBean>> {
        return when (val result = apiRequestExecutorV2.execute({
            apiServiceV2.getUnlockChapterRecords(page, size, contentType)
        }, 0)) {
            is ApiSuccess -> {
                // A null payload becomes an empty bean, so a success never carries null data.
                val bean = result.data ?: BaseRefreshBean()
                bean.list.orEmpty().forEach { item ->
                    if (item.contentType <= 0) item.contentType = contentType
                    if (item.isDrama) {
                        val details = item.price_detail.orEmpty()
                        // Example: episode_count 0 and three price details gives 3; if both are
                        // zero, the server's count is kept.
                        item.unlock_chapter_count = item.episode_count.takeIf { count -> count > 0 }
                            ?: details.size.takeIf { count -> count > 0 }
                            ?: item.unlock_chapter_count
                        // Any count other than 1 clears chapter, so multi-episode drama records
                        // carry none.
                        item.chapter = if (item.unlock_chapter_count == 1) {
                            // With no price details, the existing chapter is kept.
                            details.firstOrNull()?.let { detail ->
                                UnlockChapterRecordBean.ChapterDTO().apply {
                                    setId(detail.episode_id)
                                    idx = detail.idx
                                }
                            } ?: item.chapter
                        } else {
                            null
                        }
                    }
                }
                ApiSuccess(bean)
            }
            else -> result
        }
    }
}
