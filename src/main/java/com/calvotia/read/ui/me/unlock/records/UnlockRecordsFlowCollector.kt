/*
 * Collects flow emissions for ChapterUnlockRecordsFragment and acts on the requestFlow tag fixed
 * at construction. Tag 0 ends the loading state: content is shown and both the refresh and
 * load-more indicators stop. Any other tag treats the value as a page of records, which is merged
 * into the fragment's list as a refresh or an appended page.
 */
package com.calvotia.read.ui.me.unlock.records

import com.calvotia.read.model.entity.UnlockChapterRecordBean
import kotlinx.coroutines.flow.FlowCollector

class UnlockRecordsFlowCollector(private val fragment: ChapterUnlockRecordsFragment, private val requestFlow :Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // 0: a request has finished; otherwise: a page of records arrived
        when(requestFlow){
            0 -> {
                fragment.loadService.showContent()
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
            }

            else ->{
                value as List<UnlockChapterRecordBean>
                if(fragment.refreshHelper.isRefresh)fragment.refreshHelper.refresh(value)
                else fragment.refreshHelper.loadMore(value)

                // If the list is still empty after merging, one bean from createEmptyBean is added
                // so the list has a row to draw.
                if(fragment.coinsRecordsBeans.isEmpty()) {
                    fragment.coinsRecordsBeans.add(UnlockChapterRecordBean.createEmptyBean())

                }
                fragment.coinsRecordsAdapter.notifyDataSetChanged()
            }

        }
    }

}
