/*
 * Handles values collected for SubRecordsFragment, with mode choosing the handling. Mode 0 takes a
 * record list and passes it to the refresh helper as either a refresh or a load-more page. It then
 * adds a viewType 4 placeholder if no records remain, redraws the list and shows the loaded state.
 * Any other mode ends both the refresh and load-more animations.
 */
package com.calvotia.read.ui.me.sub.records

import com.calvotia.read.model.PurchaseRecords
import kotlinx.coroutines.flow.FlowCollector

class RecordsCollector(val fragment: SubRecordsFragment, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val purchaseRecords = value as List<*>?
                if (purchaseRecords != null) {
                    if (fragment.refreshHelper.isRefresh)
                        fragment.refreshHelper.onRefresh(purchaseRecords as List<PurchaseRecords>?)
                    else
                        fragment.refreshHelper.onLoadMore(purchaseRecords as List<PurchaseRecords>?)
                    // The emptiness check runs after the helper has applied the page, so the
                    // placeholder appears only when no records are left.
                    if (fragment.records.isEmpty())
                        fragment.records.add(PurchaseRecords().apply { this.viewType = 4 })
                    fragment.adapter.notifyDataSetChanged()
                    //要内容了，隐藏空布局
                    fragment.loadService.showSuccess()
                }
            }
            else -> {
                (value as Number).toLong()
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
            }
        }
    }
}
