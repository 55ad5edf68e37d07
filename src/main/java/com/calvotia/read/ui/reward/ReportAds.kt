/*
 * Turns on loading, reports a watched ad for a daily task, runs reportAdsResult on each response,
 * and collects through MissionsResultCollector.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.flow.transform

internal suspend fun MissionsViewModel.reportAds(dailyBean: MissionsBean.DailyBean) {

    loading.value = true
    repository
        .reportAds(dailyBean)
        .transform {
            emit(reportAdsResult(it, dailyBean))
        }
        .collect(MissionsResultCollector(this@reportAds, 1))
}
