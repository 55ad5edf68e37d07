package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.BookChapterListBean
import kotlinx.coroutines.flow.FlowCollector

class ChapterListCollector(private val viewModel: ReaderViewModel) : FlowCollector<HttpResult<BaseRefreshBean<BookChapterListBean>>> {
    override suspend fun emit(value: HttpResult<BaseRefreshBean<BookChapterListBean>>) {
        val bookChapters = value.data?.list
        // A failed or empty response emits an empty list, and tryEmit never suspends the collector.
        viewModel.chapterListState.tryEmit(bookChapters ?: emptyList())
    }
}
