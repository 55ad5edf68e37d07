/*
 * Applies each value collected from a flow to a BookCollectFragmentV2, with the constructor's mode
 * deciding how that value is cast. In mode 0 the value is bookshelf data, which rebuilds the
 * fragment's lists and refreshes its adapter. In any other mode the value is a callback class,
 * which is handed to the fragment's load service.
 */
package com.calvotia.read.ui.library

import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.model.entity.BookInfoBean
import kotlinx.coroutines.flow.FlowCollector

class BookCollectFlowCollector(
    private val fragment: BookCollectFragmentV2,
    private val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val data = value as BookshelfCollectData
                val prevId = fragment.pageId
                val list = fragment.bookList
                // A new component id clears exposureReported; the same id leaves the flag as it
                // was.
                val isChange = prevId != data.componentId
                if (isChange) {
                    fragment.exposureReported = false
                }
                fragment.pageId = data.componentId
                fragment.bucketInfo = data.bucketInfo
                list.clear()
                list.addAll(data.items)
                // An empty result still gets one placeholder row from createEmptyData, so the
                // adapter is never given an empty list here.
                if (list.isEmpty()) {
                    list.add(BookInfoBean.createEmptyData())
                }
                fragment.adapterLazy.value.notifyDataSetChanged()
                fragment.shelfItems.clear()
                // shelfItems is filled after the placeholder is added and keeps every item that is
                // neither a recommendation nor an ad.
                fragment.shelfItems.addAll(list.filterNot { item ->
                    item.isIs_recommend || item.isIs_ad
                })
                if (fragment.pendingExposure) {
                    fragment.scheduleExposureCheck()
                }
            }
            else -> {
                val callback = value as Class<out Callback>
                when (callback) {
                    // SuccessCallback is routed to b() with no argument, and every other callback
                    // class is passed to a().
                    SuccessCallback::class.java -> fragment.loadService.b()
                    else -> fragment.loadService.a(callback)
                }
            }
        }
    }
}
