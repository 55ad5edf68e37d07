/*
 * A zero-argument callback that logs the tap and asks the fragment's missions view model for an H5
 * URL for the captured daily task.
 */
package com.calvotia.read.ui.reward

import app.util.LogUtils
import com.calvotia.read.model.entity.MissionsBean

class ClaimFailedDialogAction(
    private val dailyBean: MissionsBean.DailyBean,
    private val fragment: TabRewardsFragmentV2
) : Function0<Unit> {
    override fun invoke() {
        LogUtils.logDebugTagged("TabRewardsFragmentV2", "showH5ClaimFailedDialog弹窗 点击获取广告链接 ")
        fragment.missionsViewModel.getH5Url(dailyBean)
    }
}
