/*
 * Collects values for SubRecordsFragment, with mode choosing how each value is read. In mode 0 the
 * value is a nullable list of purchase records, which is handed to the fragment's refresh helper.
 * Any other mode reads the value as a number and stops both the refresh and load-more indicators.
 */
package com.calvotia.read.ui.me.sub.records

import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.flow.FlowCollector

class SubRecordsFlowCollector(private val fragment: SubRecordsFragment, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<PurchaseRecords>?
                if (list != null) {
                    if (fragment.refreshHelper.isRefresh) {
                        fragment.refreshHelper.onRefresh(list)
                    } else {
                        fragment.refreshHelper.onLoadMore(list)
                    }

                    // After merging, an empty list gets one placeholder record of view type 4 so
                    // the adapter has a row to show.
                    if (fragment.records.isEmpty()) {
                        val emptyBean = PurchaseRecords()
                        emptyBean.viewType = 4
                        fragment.records.add(emptyBean)
                    }
                    fragment.adapter.notifyDataSetChanged()
                    fragment.loadService.showSuccess()
                }
            }
            else -> {
                (value as Number).toLong()
                with(fragment.binding) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            }
        }
    }
}
