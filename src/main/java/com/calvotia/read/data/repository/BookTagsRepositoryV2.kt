package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.TagsBookBean

class BookTagsRepositoryV2(private val apiServiceV2: ApiService) {

    /**
     * Page and page size are forwarded as given, with no bounds checks.
     */
    suspend fun getBooksByPosition(
        positionId: String,
        page: Int,
        pageSize: Int
    ): HttpResult<BaseRefreshBean<TagsBookBean>> {
        return apiServiceV2.getHomePositionNovels(positionId, page, pageSize)
    }

    /**
     * Unlike getBooksByPosition, the id comes last here, matching the order getHotTagBooks takes.
     */
    suspend fun getBooksByTag(
        page: Int,
        pageSize: Int,
        tagId: String
    ): HttpResult<BaseRefreshBean<TagsBookBean>> {
        return apiServiceV2.getHotTagBooks(page, pageSize, tagId)
    }
}
