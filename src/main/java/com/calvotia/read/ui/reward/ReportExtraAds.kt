/*
 * Turns on loading and reports the extra ad by the task's id, passing each response through
 * reportExtraAdsResult before MissionsResultCollector collects it.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.data.remote.RemoteRequestFlows
import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.flow.transform

internal suspend fun MissionsViewModel.reportExtraAds(dailyBean: MissionsBean.DailyBean) {

    loading.value = true
    RemoteRequestFlows
        .requestFlow(repository.api.reportExtraAds(dailyBean.getId()))
        .transform {
            emit(reportExtraAdsResult(it))
        }
        .collect(MissionsResultCollector(this@reportExtraAds, 2))
}
