package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BubbleBannerItem

/** Repository for marketing entrance data used by the discover page. */
class DiscoverMarketingBannerRepository(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /**
     * Fetches marketing entrance data and filters out items without an image or navigation data.
     * channelId is "1" when a caller leaves it out.
     */
    suspend fun getMarketingBanners(position: Int, channelId: String = "1"): ApiResult<List<BubbleBannerItem>> {
        // Keeps only items with a non-blank image and a jsbridge that is not JSON null and has at
        // least one entry, preserving their order. A null body gives an empty list.
        return when (val result = apiRequestExecutorV2.execute({
            apiServiceV2.getMarketingBanners(position, channelId)
        }, 0)) {
            is ApiSuccess -> ApiSuccess(
                result.data.orEmpty().filter { item ->
                    !item.image.isBlank() && !item.jsbridge.isJsonNull && item.jsbridge.size() > 0
                },
            )
            else -> result
        }
    }
}
