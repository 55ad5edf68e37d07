/*
 * Each emitted weekly list goes to updateListVisibility along with the weekly section view and its
 * adapter, and a value that is not a List fails the cast.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.databinding.FragmentTabRewardsBinding
import kotlinx.coroutines.flow.FlowCollector

internal class WeeklySectionCollector(private val fragment: TabRewardsFragmentV2) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        TabRewardsFragmentV2.updateListVisibility(
            value as List<*>,
            (fragment.binding as FragmentTabRewardsBinding).llWeeklySection,
            fragment.weeklyAdapter
        )
    }
}
