/*
 * Receives each emitted daily mission list and stores it in the rewards view model, marking
 * missions ready before the preload refresh runs. It then sets the daily section's reset label and
 * updates the daily list's visibility.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import app.util.DateUtils
import kotlinx.coroutines.flow.FlowCollector

class DailyTaskListCollector(
    val fragment: TabRewardsFragmentV2,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val sourceList = value as List<MissionsBean.DailyBean>
        val rewardsViewModel = fragment.rewardsViewModel
        rewardsViewModel.missionsReady = true
        rewardsViewModel.missions = sourceList
        rewardsViewModel.refreshPreloads("福利页任务列表数据更新", false)
        // The reset time comes from the first row with viewType 1. If there is no such row, or its
        // timestamp is null or blank, the label is cleared to an empty string.
        val resetText = sourceList
            .firstOrNull { it.viewType == 1 }
            ?.daily_refresh_at_iso
            ?.takeIf { !it.isBlank() }
            ?.let { fragment.getString(R.string.rewards_tasks_resets_at, DateUtils.formatUtc(it, "HH:mm")) }
            .orEmpty()
        fragment.dailySectionHeaderBinding.tvSectionReset.text = resetText
        TabRewardsFragmentV2.updateListVisibility(sourceList, fragment.binding.rvDaily, fragment.dailyAdapter)
    }
}
