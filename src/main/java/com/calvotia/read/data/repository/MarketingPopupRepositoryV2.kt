package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

/**
 * 营销弹窗V2版本
 */
class MarketingPopupRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {
    /**
     * 获取某个指定位置的营销弹窗
     * @param position 弹窗位置
     */
    suspend fun getMarketingPopup(position: Int) =
        apiRequestExecutorV2.execute({ apiServiceV2.getMarketingPopups(position) }, 0)
}
