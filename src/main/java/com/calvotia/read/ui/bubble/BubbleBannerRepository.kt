/*
 * Fetches the main floating banner items from the marketing bulbs call at position 1 and filters
 * them before they are returned. A successful result keeps only entries with a non-blank image and
 * a jsbridge value that is not JSON null and has elements, and null data becomes an empty list.
 * Business, HTTP, network and unknown errors pass through unchanged.
 */
package com.calvotia.read.ui.bubble

import com.calvotia.read.data.remote.v2.ApiNetworkError
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.BizError
import com.calvotia.read.data.remote.v2.HttpError
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.BubbleBannerItem

class BubbleBannerRepository(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    suspend fun fetchMainFloatingBannerItems(): ApiResult<List<BubbleBannerItem>> {
        // This when is used as an expression with no else branch, so it must cover every result
        // type, and each error branch returns the original result object.
        return when (
            val result = apiRequestExecutorV2.executeInternal(
                { apiServiceV2.getMarketingBulbs(position = 1) },
                0
            )
        ) {
            is ApiSuccess -> {
                // keep only items with an image and a non-empty jsbridge array
                val items = result.data
                    ?.filter { it.image.isNotBlank() && !it.jsbridge.isJsonNull && it.jsbridge.size() > 0 } ?: emptyList()

                // The filtered list is wrapped in a new ApiSuccess, so callers never receive the
                // unfiltered data.
                ApiSuccess(items)
            }

            is BizError -> result
            is HttpError -> result
            is ApiNetworkError -> result
            is UnknownError -> result
        }
    }

    companion object
}
