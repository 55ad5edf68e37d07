/*
 * Fetches one page of novels for a category from the v2 service, returning the HttpResult wrapper
 * as is, without unwrapping or checking it.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.HttpResult

internal suspend fun getCategoriesBookListBlock(
    apiServiceV2: ApiServiceV2,
    categoryId: String,
    page: Int,
    pageSize: Int
): HttpResult<BaseRefreshBean<ClassifyBookInfoBean>> {
    return apiServiceV2.getCategoryNovels(categoryId, page, pageSize)
}
