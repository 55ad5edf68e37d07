/*
 * Handles the result of adding a book to the shelf. The outcome is first written into the book
 * details state. Only when it succeeds does it post collection, library and book-collect events on
 * the default EventBus.
 */
package com.calvotia.read.ui.reader

import app.util.LogUtils
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.BookCollectEvent
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class AddBookShelvesCollector(private val viewModel: ReaderViewModel) : FlowCollector<HttpResult<String>> {
    override suspend fun emit(value: HttpResult<String>) {
        val bean = viewModel.bookDetailsState.value
        bean?.isIs_collected = value.isSuccess
        // The flag is set on the current bean, and then a clone of that bean is emitted. A null
        // bean emits null.
        viewModel.bookDetailsState.emit(bean?.clone())
        LogUtils.d("$Unit")
        // A failure stops here, after the state update, so no events are posted.
        if (!value.isSuccess) return
        //加入书架成功
        EventBus.getDefault().post(CollectionEvent(bean?.id, true))
        EventBus.getDefault().post(LibraryEvent())
        EventBus.getDefault().post(BookCollectEvent())
    }
}
