/*
 * Fetches the latest read log for one novel id from the v2 service, passing its HttpResult back
 * unchanged.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiServiceV2
import com.calvotia.read.model.LatestReadLogBean
import com.calvotia.read.model.entity.HttpResult

internal suspend fun getLatestReadLogBlock(
    apiServiceV2: ApiServiceV2,
    novelId: String
): HttpResult<LatestReadLogBean> {
    return apiServiceV2.getLatestReadLog(novelId)
}
