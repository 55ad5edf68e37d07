package com.calvotia.read.ui.bubble

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.BizError
import com.calvotia.read.data.remote.v2.HttpError
import com.calvotia.read.data.remote.v2.NetworkError
import com.calvotia.read.data.remote.v2.NetworkResult
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.BubbleBannerItem

class BubbleBannerRepository(
    private val apiServiceV2: ApiServiceV2,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    /**
     * Error results pass through unchanged, so callers can tell a failed request from a successful
     * one that returned no usable banners.
     */
    suspend fun fetchMainFloatingBannerItems(): NetworkResult<List<BubbleBannerItem>> {
        return when (
            val result = apiRequestExecutorV2.executeInternal(
                call = { apiServiceV2.getMarketingBulbs(placement = 1) },
                optionalActionId = 0
            )
        ) {
            is ApiSuccess -> {
                // keep only items with an image and a non-empty jsbridge array
                val items = result.data
                    ?.filter { it.image.isNotBlank() && !it.jsbridge.isJsonNull && it.jsbridge.size() > 0 } ?: emptyList()

                // A null payload becomes an empty list, so a success from here never carries null
                // data, only the filtered items.
                ApiSuccess(items)
            }

            is BizError -> result
            is HttpError -> result
            is NetworkError -> result
            is UnknownError -> result
        }
    }

    companion object
}
