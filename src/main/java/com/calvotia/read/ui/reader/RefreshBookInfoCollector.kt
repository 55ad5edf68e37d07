/*
 * Stores freshly fetched book details in the view model and tells event bus subscribers to refresh
 * book info; responses without data are ignored.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.RefreshBookEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class RefreshBookInfoCollector(private val viewModel: ReaderViewModel) : FlowCollector<HttpResult<BookDetailsBean>> {
    override suspend fun emit(value: HttpResult<BookDetailsBean>) {
        if (value.data != null) {
            viewModel.bookDetailsState.tryEmit(value.data)
            //刷新书籍信息
            EventBus.getDefault().post(RefreshBookEvent())
        }
    }
}
