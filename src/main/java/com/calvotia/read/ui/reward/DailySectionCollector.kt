/*
 * Renders the daily missions section: it sets the header's reset label from the list, then hands
 * the same list to the fragment's shared section updater for the daily RecyclerView.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.R
import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.flow.FlowCollector
import app.util.DateUtils

class DailySectionCollector(
    val fragment: TabRewardsFragmentV2,
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        item as List<MissionsBean.DailyBean>
        // Only the first viewType 1 entry supplies the time; a missing entry or a blank value
        // clears the label.
        fragment.dailySectionHeaderBinding.tvSectionReset.text =
            item.firstOrNull {
                it.viewType == 1
            }?.daily_refresh_at_iso
                ?.takeIf { it.isNotBlank() }
                ?.let { refreshAt ->
                    fragment.getString(
                        R.string.rewards_refresh_at_time,
                        DateUtils.formatUtc(refreshAt, "HH:mm"),
                    )
                }
                ?: ""
        TabRewardsFragmentV2.updateSection(item, fragment.binding.rvDaily, fragment.dailyAdapter)
    }
}
