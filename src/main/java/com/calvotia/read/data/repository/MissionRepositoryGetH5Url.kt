/*
 * Copies url and h5_ad_project from a result onto the held daily item and emits that item.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MissionRepositoryGetH5Url(
    private val dailyBean: MissionsBean.DailyBean
){
    suspend operator fun invoke(result: HttpResult<MissionsBean.DailyBean>): Flow<MissionsBean.DailyBean> = flow {
        // This runs on each collection, not on invoke, and null data still emits the held item
        // unchanged.
        result.data?.also {
            dailyBean.url = it.url
            dailyBean.h5_ad_project = it.h5_ad_project
        }
        emit(dailyBean)
    }

}
