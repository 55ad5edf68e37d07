/*
 * Requests the full category list from the v2 service and returns the wrapped HttpResult
 * unchanged.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.Categories
import com.calvotia.read.model.entity.HttpResult

internal suspend fun getCategoriesListBlock(
    apiServiceV2: ApiServiceV2
): HttpResult<List<Categories>> {
    return apiServiceV2.getCategories()
}
