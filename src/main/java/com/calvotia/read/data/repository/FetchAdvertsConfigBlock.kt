package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.HttpResult

/**
 * Asks for the settings that carry the ad units; nothing is stored here.
 */
internal suspend fun fetchAdvertsConfigBlock(apiServiceV2: ApiServiceV2): HttpResult<AdvertsConfig> {
    return apiServiceV2.getAdvertsConfig()
}
