/*
 * Turns a chapter unlock-status response into reader state and starts loading the chapter. When
 * data is present, the hex unlockStatus becomes binary characters in unlockStatusState, the page
 * size is copied to the view model and loadChapterDetail is called; otherwise the empty-page
 * callback is shown.
 */
package com.calvotia.read.ui.reader

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.utils.NumberFormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
class ChapterUnlockCollector(
    scope: CoroutineScope,
    private val viewModel: ReaderViewModel,
    private val bookId: String?,
    private val chapterId: Int?,
    private val chapterKey: String?,
    private val pageWidth: Int,
    private val pageHeight: Int
) : FlowCollector<HttpResult<out ChapterUnlockStatusBean>?> {

    //当前章节解锁状态,解解析到章节
    override suspend fun emit(value: HttpResult<out ChapterUnlockStatusBean>?) {
        when {
            value != null && value.data != null -> {
                NumberFormatUtils.hexToBinary(value.data?.unlockStatus)?.toCharArray().apply {
                    viewModel.unlockStatusState.value = this
                }

                // Page size is stored before the load call so it is already in place when
                // loadChapterDetail runs.
                viewModel.pageWidth = pageWidth
                viewModel.pageHeight = pageHeight
                // chapterKey goes in as chapterId and the constructor's chapterId as chapterIndex.
                viewModel.loadChapterDetail(chapterId = chapterKey, chapterIndex = chapterId, bookId = bookId)
            }

            else -> {
                viewModel.loadingCallbackState.value = EmptyCallback::class.java
                Logger2.logDebug("书籍章节解锁信息加载异常")
            }
        }
    }
}
