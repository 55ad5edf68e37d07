/*
 * Fetches marketing popups for one position through the executor and narrows the list to a single
 * displayable item, passing every failure result back unchanged.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiBizError
import com.calvotia.read.data.remote.v2.ApiCancelled
import com.calvotia.read.data.remote.v2.ApiException
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.data.remote.v2.UnknownError
import com.calvotia.read.model.BubbleBannerItem
import javax.inject.Inject

/**
 * 优惠活动弹窗仓库
 * 封装优惠活动弹窗相关的API调用
 */
class MarketingPopupRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    /**
     * 获取某个指定位置的营销弹窗
     * @param popupType 弹窗位置
     * @return ApiResult<BubbleBannerItem?> 返回优惠活动弹窗或错误信息
     */
    suspend fun getMarketingPopup(popupType: Int) : ApiResult<BubbleBannerItem?> {
        val result : ApiResult<List<BubbleBannerItem>> = apiRequestExecutorV2 {
            apiServiceV2.getMarketingPopups(popupType)
        }
        return when (result) {
            is ApiSuccess -> {
                // A success with null data is treated as an empty list, so the result is then
                // ApiSuccess(null) rather than an error.
                val popups = result.data ?: emptyList()
                // 返回第一个有效的弹窗
                val popup = popups.firstOrNull { 
                    // Valid means a non-blank image plus a jsbridge that is not JSON null and has
                    // at least one entry; for example, [blank image, image with two-entry
                    // jsbridge] picks the second item.
                    it.image.isNotBlank() && !it.jsbridge.isJsonNull && it.jsbridge.size() > 0
                }
                ApiSuccess(popup)
            }
            is ApiBizError, is ApiException, is ApiCancelled, is UnknownError -> result
        }
    }
}
