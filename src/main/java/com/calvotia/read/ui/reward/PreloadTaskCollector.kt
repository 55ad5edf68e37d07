/*
 * Handles each emitted ordinary daily task. It stores the task and enables rewards in the view
 * model, then requests a preload refresh. It then either hides the watch-ads card or fills it in
 * and shows it.
 */
package com.calvotia.read.ui.reward

import android.view.View
import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.dialog.MultiModeFunction
import kotlinx.coroutines.flow.FlowCollector

class PreloadTaskCollector(
    val fragment: TabRewardsFragmentV2,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val task = value as MissionsBean.DailyBean?
        val rewardsViewModel = fragment.rewardsViewModel
        rewardsViewModel.rewardEnabled = true
        rewardsViewModel.dailyTask = task
        rewardsViewModel.refreshPreloads("福利页普通任务数据更新", false)
        val binding = fragment.binding

        // A null task hides the card and also drops its click listener, so a task bound by an
        // earlier emission can no longer be opened.
        if (task == null) {
            binding.clWatchAds.visibility = View.GONE
            binding.clWatchAds.setOnClickListener(null)
        } else {
            binding.clWatchAds.visibility = View.VISIBLE
            binding.tvName.text = task.title
            binding.tvCoins.text = "+${task.bonus} ${fragment.getString(R.string.rewards_task_coins)}"
            // Progress reads as finished over max; for example, finish_num 2 and max 5 gives
            // "(2/5)".
            binding.tvStatus.text = "(${task.finish_num}/${task.max})"
            val color = fragment.requireContext().getColor(R.color.kk_homepage_cardbottom)
            val color2 = fragment.requireContext().getColor(R.color.kk_watchads_progress_bg)
            android.support.v4.media.session.a_2.a0(binding.ivIcon, MultiModeFunction(color2, color, 1))
            android.support.v4.media.session.a_2.a0(binding.tvCoins, MultiModeFunction(color2, color, 2))
            // The listener is rebuilt on every non-null emission, so it holds the task from the
            // latest emission.
            binding.clWatchAds.setOnClickListener(DailyBeanClickListener(task, fragment))
        }
    }
}
