/*
 * Two flow collectors apply view-model output to a BonusValidFragmentV2, and each one ignores
 * values whose type differs from the fragment's validType. The load-state collector switches the
 * load service to the emitted callback page. The records collector passes the page to the
 * fragment's refresh helper, adds an empty row with viewType 4 when a refresh leaves datas empty,
 * and then notifies the adapter.
 */
package com.calvotia.read.ui.me.bonus.records

import com.calvotia.read.model.BonusRecords
import com.calvotia.common.view.loadsir.callback.Callback
import kotlinx.coroutines.flow.FlowCollector
import app.util.LogUtils

/**
 * 切换当前类型的加载状态页面
 */
class BonusValidLoadStateCollector(
    private val fragment: BonusValidFragmentV2
) : FlowCollector<Pair<Int, Class<*>>?> {
    override suspend fun emit(value: Pair<Int, Class<*>>?) {
        value?.let { (type, callback) ->
            if (type == fragment.validType) {
                // The cast is unchecked, so the pair's second value must be a Callback subclass.
                fragment.loadService.showCallback(callback as Class<out Callback>)
            }
        }
    }
}

class BonusValidCollector(
    private val fragment: BonusValidFragmentV2
) : FlowCollector<BonusRecordsState?> {
    override suspend fun emit(value: BonusRecordsState?) {
        // A null state, such as the flow's initial value, is skipped.
        value?.run {
            val list = records
            val type = validType
            if (type == fragment.validType) {
                // The refresh listener sets isRefresh before each request: true for
                // pull-to-refresh and false for load more.
                if (fragment.refreshHelper.isRefresh) {
                    fragment.refreshHelper.onRefresh(list)
                    if (fragment.datas.isEmpty()) {
                        val empty = BonusRecords()
                        empty.viewType = 4
                        fragment.datas.add(empty)
                    }
                } else {
                    fragment.refreshHelper.onLoadMore(list)
                    if (list.isNotEmpty()) {
                        // This assumes onLoadMore has already appended the page to datas. With 20
                        // rows now and a page of 5, the new rows start at 15.
                        val startPosition = fragment.datas.size - list.size
                        LogUtils.logDebugTagged(
                            "BonusValidFragmentV2",
                            "notifyItemRangeInserted startPosition=$startPosition, size=${list.size}"
                        )
                        fragment.bonusRecordsAdapter.notifyItemRangeInserted(
                            startPosition,
                            list.size
                        )
                    }
                }
                fragment.bonusRecordsAdapter.notifyDataSetChanged()
            }
        }
    }
}
