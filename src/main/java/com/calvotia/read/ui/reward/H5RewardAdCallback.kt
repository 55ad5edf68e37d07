/*
 * Tracks the rewarded ad shown for an H5 mission. A progress dialog covers loading, and a failed
 * result falls back to the H5 dialog with the same bean and claim flag. Closing the ad reports it
 * to the missions view model.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import logging.Logger2
internal class H5RewardAdCallback(
    private val fragment: TabRewardsFragmentV2,
    private val bean: MissionsBean.DailyBean,
    private val claimNow: Boolean
) : RewardStateListener {
    override fun onStart() {
        fragment.showFragmentProgressDialog()
    }

    override fun onRewardResult(success: Boolean) {
        fragment.hideFragmentProgressDialog()
        // On success nothing more happens here, and the report is left to onDismissed.
        if (!success) {
            Logger2.log("TabRewardsFragmentV2", "h5配到激励视频广告加载失败，显示h5兜底弹窗")
            // Passes code 1 to DailyRewardRunnable and action codes 5 and 6, where the plain ad
            // callback uses 0, 3 and 4.
            FallbackH5Dialog.loadAndShowWithDefaults(
                fragment.requireContext(),
                fragment,
                "6",
                DailyRewardRunnable(fragment, bean, claimNow, 1),
                bean.bonus,
                "mission_center_h5_task",
                { RewardsActionCallback(fragment, 5).invoke() },
                { RewardsActionCallback(fragment, 6).invoke() }
            )
        }
    }

    override fun onDismissed() {
        fragment.missionsViewModel.reportAds(bean, claimNow)
    }
}
