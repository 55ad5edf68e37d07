/*
 * Applies flow emissions to a records page fragment, and the constructor index decides what each
 * value means. With index 0, each value is a load-complete event: events for other tabs are
 * dropped, and the rest end the refresh layout's refresh or load-more indicator. With any other
 * index, each value is a page state: it switches the load-service view, replaces the fragment's
 * shared items list and redraws the adapter. When there are no records, that list gets one empty
 * bean instead.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.databinding.FragmentChapterUnlockRecordsPageBinding
import com.calvotia.read.model.entity.UnlockChapterRecordBean
import kotlinx.coroutines.flow.FlowCollector

class ChapterUnlockRecordsCollector(
    private val fragment: ChapterUnlockRecordsPageFragment,
    private val index:Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (index) {
            0 -> {
                val event = value as ChapterUnlockRecordsLoadCompleteEvent
                // The events flow is shared by every tab's page, so each page ignores completions
                // for tabs other than its own.
                if (event.tab != fragment.tab) return
                val refreshLayout = (fragment.binding as FragmentChapterUnlockRecordsPageBinding).refreshLayout
                when (event.loadType) {
                    ChapterUnlockRecordsLoadType.Initial -> refreshLayout.setNoMoreData(!event.hasMore)
                    ChapterUnlockRecordsLoadType.Refresh -> {
                        refreshLayout.finishRefresh()
                        refreshLayout.setNoMoreData(!event.hasMore)
                    }
                    ChapterUnlockRecordsLoadType.LoadMore -> {
                        // A LoadMore finish carries hasMore from the updated state, so an empty
                        // page ends paging with the no-more-data footer.
                        if (event.hasMore) refreshLayout.finishLoadMore() else refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            else -> {
                val s = value as ChapterUnlockRecordsPageState

                if (s.callbackClass == SuccessCallback::class.java) {
                    fragment.loadService.showSuccess()
                } else {
                    fragment.loadService.showCallback(s.callbackClass)
                }
                fragment.items.clear()
                fragment.items.addAll(s.records)
                // The list is never left empty: with no records it holds the bean from
                // createEmptyBean, and the adapter draws that row.
                if (fragment.items.isEmpty()) {
                    fragment.items.add(UnlockChapterRecordBean.createEmptyBean())
                }
                fragment.adapter.notifyDataSetChanged()
                (fragment.binding as FragmentChapterUnlockRecordsPageBinding).refreshLayout.setNoMoreData(!s.hasMore)
            }
        }

    }
}
