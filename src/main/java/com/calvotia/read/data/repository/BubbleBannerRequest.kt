/*
 * Stores a banner position and channel id and passes both, in that order, to the API service's
 * marketing banner call on each fetch.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.entity.HttpResult

class BubbleBannerRequest(
    private val apiService: ApiServiceV2,
    private val position: Int,
    private val channelId: String
) {
    suspend fun fetch(): HttpResult<List<BubbleBannerItem>> =
        apiService.getMarketingBanners(position, channelId)
}
