/*
 * Fetches the marketing popup banner items for a given position from the v2 service, passing the
 * position through without any checks.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.entity.HttpResult

internal suspend fun getMarketingPopupResultBlock(
    apiServiceV2: ApiServiceV2,
    position: Int
): HttpResult<List<BubbleBannerItem>> {
    return apiServiceV2.getMarketingPopups(position)
}
