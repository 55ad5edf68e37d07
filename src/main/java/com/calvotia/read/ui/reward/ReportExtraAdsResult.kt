/*
 * If the response carries data, refreshes user info and emits only the reward on
 * extraAdsRewardFlow, without refreshing missions; returns the response as is.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.RewardAdsReportBean

internal suspend fun MissionsViewModel.reportExtraAdsResult(result: HttpResult<RewardAdsReportBean>): HttpResult<RewardAdsReportBean> {

    result.data?.let {
        UserInfoManager.getInstance().refreshUserInfo(null)
        extraAdsRewardFlow.tryEmit(it.getReward())
    }
    return result
}
