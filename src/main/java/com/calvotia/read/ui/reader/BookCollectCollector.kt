/*
 * Applies a collect request result to the reader's book details and broadcasts it: a success marks
 * the current book collected, the details are emitted again as a clone, then collection, library
 * and collect events go out on the default EventBus.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.BookCollectEvent
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
class BookCollectCollector(
    private val viewModel: ReaderViewModel
) : FlowCollector<HttpResult<*>> {
    override suspend fun emit(value: HttpResult<*>) {
        updateCollection(value)
    }

    /**
     * This runs for failures too; with null details, null is emitted and CollectionEvent gets a
     * null id and false.
     */
    suspend fun updateCollection(value: HttpResult<*>) {
        val bookDetails = viewModel.bookDetailsState.value
        bookDetails?.apply {
            // The collected flag is set when the request succeeded; a failure keeps the current state.
            if (value.isSuccess) this.isIs_collected = true
        }
        Logger2.logDebug("${viewModel.bookDetailsState.emit(bookDetails?.clone())}")
        // 发送收藏状态更新广播
        EventBus.getDefault().post(CollectionEvent(bookDetails?.id, bookDetails?.isIs_collected == true))
        EventBus.getDefault().post(LibraryEvent())
        //更新收藏实时数据
        EventBus.getDefault().post(BookCollectEvent())
    }
}
