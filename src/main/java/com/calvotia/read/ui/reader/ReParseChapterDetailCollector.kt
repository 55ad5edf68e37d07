/*
 * Pushes a re-measured chapter into the page stream and then clears the pending re-parse request;
 * a null result changes only the loading flag.
 */
package com.calvotia.read.ui.reader

import app.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ReParseChapterDetailCollector(private val viewModel: ReaderViewModel) : FlowCollector<ChapterResult?> {
    override suspend fun emit(value: ChapterResult?) {
        viewModel.loadingInProgress = false
        value?.let {
            val flag = viewModel.chapterPages.tryEmit(it)
            LogUtils.d(ReaderContentFragment.TAG, "重新测算，发送正文数据结果: $flag, 章节${if (it.chapterPageInfos.isNotEmpty()) it.chapterPageInfos[0].chapterDetailsBean?.title else ""}")
            viewModel.reParseChapterDetail.value = null
        }
    }
}
