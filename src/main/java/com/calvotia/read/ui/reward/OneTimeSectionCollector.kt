/*
 * Passes each emitted one-time mission list to the fragment's shared visibility helper, together
 * with the one-time section layout and its adapter.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.MissionsBean
import kotlinx.coroutines.flow.FlowCollector

class OneTimeSectionCollector(
    val fragment: TabRewardsFragmentV2,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val newList = value as List<MissionsBean.DailyBean>
        TabRewardsFragmentV2.updateListVisibility(newList, fragment.binding.llOneTimeSection, fragment.oneTimeAdapter)
    }
}
