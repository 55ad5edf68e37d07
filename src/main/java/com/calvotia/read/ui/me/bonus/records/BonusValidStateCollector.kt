package com.calvotia.read.ui.me.bonus.records

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.read.model.BonusRecords
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the other-version BonusValidFragment: mode 0 takes the view model's records state,
 * any other mode its per-type load state. Values for another record type are ignored.
 */
class BonusValidStateCollector(private val fragment: BonusValidFragment, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (mode != 0) {
            val (type, callback) = value as Pair<*, *>? ?: return
            if (type == fragment.validType) fragment.loadService.showCallback(callback as Class<out Callback>)
            return
        }
        val state = value as BonusRecordsState? ?: return
        if (state.validType != fragment.validType) return
        // A refresh replaces the list, and an empty answer leaves one empty row (viewType 4).
        if (fragment.refreshHelper.isRefresh) {
            fragment.refreshHelper.onRefresh(state.records)
            if (fragment.bonusRecordList.isEmpty()) fragment.bonusRecordList.add(BonusRecords().apply { viewType = 4 })
        } else {
            fragment.refreshHelper.onLoadMore(state.records)
        }
        fragment.bonusRecordsAdapter.notifyDataSetChanged()
    }
}
