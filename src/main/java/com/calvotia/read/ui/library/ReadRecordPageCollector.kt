/*
 * One collector class serves two flows, chosen by kind. Kind 0 receives
 * ReadRecordLoadCompleteEvent and finishes the refresh layout's header and footer. Any other kind
 * receives ReadRecordPageState and renders it into the fragment: exposure tracking, load-state
 * page, list contents and the no-more flag. The value is cast without a check, so kind must match
 * the flow it is collected from.
 */
package com.calvotia.read.ui.library

import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.track.exposure.ExposedItemSet
import kotlinx.coroutines.flow.FlowCollector

class ReadRecordPageCollector(
    private val fragment: ReadRecordPageFragment,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 ->

                (value as ReadRecordLoadCompleteEvent).let { event ->
                    if (event.tab != fragment.tab) {
                        return@let
                    }

                    val binding = fragment.binding
                    when (event.loadType) {
                        // An initial load has no pull gesture to finish; only the no-more flag is
                        // set.
                        ReadRecordLoadType.Initial -> binding.refreshLayout.setNoMoreData(!event.hasMore)
                        ReadRecordLoadType.Refresh -> {
                            binding.refreshLayout.finishRefresh()
                            // Also ends any pending load-more so the footer does not stay in its
                            // loading state.
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.setNoMoreData(!event.hasMore)
                        }
                        ReadRecordLoadType.LoadMore -> {
                            if (event.hasMore) {
                                binding.refreshLayout.finishLoadMore()
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                }
            else ->

                (value as ReadRecordPageState).let { state ->
                    if (fragment.lastVisibleTime != state.contentVersion) {
                        fragment.lastVisibleTime = state.contentVersion
                        fragment.exposureSession = ExposedItemSet()
                        val adapter = fragment.adapter
                        adapter.exposureTracker =
                            fragment.adapter.exposureTracker?.copy(sessionState = fragment.exposureSession)
                        fragment.exposureTracker?.let { tracker ->
                            tracker.exposureState.exposureRecords.clear()
                            tracker.scheduleEvaluation()
                        }
                    }

                    if (state.callbackClass == SuccessCallback::class.java) {
                        fragment.loadService.showSuccess()
                    } else {
                        fragment.loadService.showCallback(state.callbackClass)
                    }

                    fragment.recordItems
                        .let { items ->
                            items.clear()
                            items.addAll(state.records)
                            if (items.isEmpty()) {
                                // When there are no records, the adapter is given a single
                                // placeholder item instead of an empty list.
                                items.add(BookReadRecordBean.createEmptyData())
                            }
                        }
                    // The list is replaced wholesale, so the whole adapter is rebound.
                    fragment.adapter.notifyDataSetChanged()
                    // The no-more flag is resynced from the state on every emission.
                    fragment.binding.refreshLayout.setNoMoreData(!state.hasMore)
                }
        }
    }
}
