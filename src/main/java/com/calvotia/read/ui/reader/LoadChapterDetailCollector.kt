/*
 * Receives a loaded chapter result and hands it to the reader's page stream, unless the book's
 * auto-unlock setting has changed since the request was made.
 */
package com.calvotia.read.ui.reader

import app.util.LogUtils
import com.calvotia.read.model.book.BookChapterModel
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.flow.FlowCollector

private class LoadChapterDetailCollector(private val viewModel: ReaderViewModel, private val params: BookChapterModel.ChapterDetailsParams) : FlowCollector<ChapterResult> {
    override suspend fun emit(value: ChapterResult) {
        // Loading is marked finished before the check, so a discarded stale result still clears
        // the flag.
        viewModel.loadingInProgress = false
        //是否改变了自动解锁的状态
        val isAutoChanged = DataManager.getInstance().isAutoUnlock(viewModel.bookDetailsState.value?.id) != (params.autoUnlock == 1)
        //如果自动解锁改变，则不改
        if (!isAutoChanged) {
            // The boolean from tryEmit is only logged, and a rejected result is not retried.
            val flag = viewModel.chapterPages.tryEmit(value)
            LogUtils.d(ReaderContentFragment.TAG, "发送正文数据结果: $flag, 章节${if (value.chapterPageInfos.isNotEmpty()) value.chapterPageInfos[0].chapterDetailsBean?.title else ""}")
        }
    }
}
