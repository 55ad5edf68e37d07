package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.BubbleBannerItem

/** Repository for marketing entrance data used by the discover page. */
class DiscoverMarketingBannerRepository(
    private val apiServiceV2: ApiServiceV2,
    private val apiRequestExecutorV2: ApiRequestExecutorV2,
) {
    /** Fetches marketing entrance data and filters out items without an image or navigation data. */
    suspend fun getMarketingBanners(version: Int, position: String): ApiResult<List<BubbleBannerItem>> {
        // Keeps only items with a non-blank image and a jsbridge that is not JSON null and has at
        // least one entry, preserving their order. A null body gives an empty list.
        return when (val result = apiRequestExecutorV2.execute({
            apiServiceV2.getMarketingBanners(version = version, position = position)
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
