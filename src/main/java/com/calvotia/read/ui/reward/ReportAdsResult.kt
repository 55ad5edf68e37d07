/*
 * If the response has a non-null payload, refreshes user info and the missions, then emits reward,
 * bonus and the task on adsRewardFlow; the response is returned unchanged either way.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.entity.RewardAdsReportBean
import kotlin.Triple

internal suspend fun MissionsViewModel.reportAdsResult(result: HttpResult<RewardAdsReportBean>, dailyBean: MissionsBean.DailyBean): HttpResult<RewardAdsReportBean> {

    result.data?.let {
        UserInfoManager.getInstance().refreshUserInfo(null)
        refresh()
        adsRewardFlow.tryEmit(Triple(it.getReward(), it.getBonus(), dailyBean))
    }
    return result
}
