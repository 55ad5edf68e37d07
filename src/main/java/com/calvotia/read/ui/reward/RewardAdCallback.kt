/*
 * A listener for the plain rewarded-ad mission. It shows a progress dialog while the ad loads and
 * opens the fallback H5 dialog when the result is not a success. When the ad closes, it may tear
 * down this ad position's preloading before reporting the view. reportAds runs on every
 * onDismissed call, whether or not the preload is torn down.
 */
package com.calvotia.read.ui.reward

import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import logging.Logger2
internal class RewardAdCallback(
    private val fragment: TabRewardsFragmentV2,
    private val bean: MissionsBean.DailyBean,
    private val claimNow: Boolean
) : RewardStateListener {
    override fun onStart() {
        fragment.showFragmentProgressDialog()
    }

    override fun onRewardResult(success: Boolean) {
        fragment.hideFragmentProgressDialog()
        Logger2.log("TabRewardsFragmentV2", "激励广告加载结束:$success")
        if (!success) {
            Logger2.log("TabRewardsFragmentV2", "激励广告加载失败，显示兜底H5任务")
            FallbackH5Dialog.loadAndShowWithDefaults(
                fragment.requireContext(),
                fragment,
                "3",
                DailyRewardRunnable(fragment, bean, claimNow, 0),
                bean.bonus,
                "mission_center",
                { RewardsActionCallback(fragment, 3).invoke() },
                { RewardsActionCallback(fragment, 4).invoke() }
            )
        }
    }

    override fun onDismissed() {
        // Stop preloading this ad position once the task's watch limit is reached
        fragment.rewardsViewModel.adController.let {
            if (bean.group == 5) {
                // Counts the view just finished: with max 5 and finish_num 4 the sum reaches 5, so
                // the limit is hit, while a max of 0 or less never counts as finished.
                val isFinished = bean.let { task ->
                    task.max > 0 && task.finish_num + 1 >= task.max
                }
                if (bean.task_type != 1 && isFinished) {
                    val position = AdPosition.WELFARE_TASK_REWARD
                    // The task status becomes a label only for the log line, and values outside 0
                    // to 2 get the fallback label.
                    val status = when (bean.task_status) {
                        0 -> "可做"
                        1 -> "已完成"
                        2 -> "待领取"
                        else -> "未知"
                    }
                    it.logAdFlow(
                        "销毁", "达到上限", "关闭该位置预加载", position, "福利页",
                        ", 任务=ID=${bean.id}, 状态=$status, 进度=${bean.finish_num}/${bean.max}"
                    )
                    it.coordinator.destroyForPosition(position, "福利任务广告达到观看上限")
                    // The cached payload for the position is dropped along with its preloading.
                    fragment.rewardsViewModel.lastPayloads.remove(position)
                }
            }
        }
        fragment.missionsViewModel.reportAds(bean, claimNow)
    }
}
