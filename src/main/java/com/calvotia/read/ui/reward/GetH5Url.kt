/*
 * Turns on loading, then requests the H5 URL for a daily task and collects it with H5UrlCollector
 * in the given scope.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.CoroutineScope

internal suspend fun MissionsViewModel.getH5Url(dailyBean: MissionsBean.DailyBean, scope: CoroutineScope) {

    loading.value = true
    repository
        .getH5Url(dailyBean)
        .collect(H5UrlCollector(this@getH5Url, scope))
}
