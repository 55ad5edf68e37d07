package com.calvotia.read.ui.reader

import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.entity.ChapterUnlockStatusBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class UnlockStatusCollector(private val viewModel: ReaderViewModel,
                            private val bookId: String,
                            private val idx: Int?,
                            private val chapterId: String,
                            private val unlockConfirm: Int) : FlowCollector<HttpResult<ChapterUnlockStatusBean>> {
    override suspend fun emit(value: HttpResult<ChapterUnlockStatusBean>) {
        if (value.isSuccess)
        {
            // The hex status becomes a char array of binary digits, and a null status emits null.
            viewModel.unlockStatusState.tryEmit(NumberUtils.hexToBinary(value.data?.unlockStatus)?.toCharArray())
            // The chapter loads only after the unlock bits are published, so they are already set
            // when it loads.
            // The page inside the chapter is the one the view model keeps in pageMode.
            viewModel.loadChapterDetail(bookId = bookId,
                chapterIndex = idx,
                chapterId = chapterId) { it.setUnlockConfirmed(unlockConfirm) }
        } else {
            // A failed response shows the empty page and loads no chapter.
            viewModel.loadingCallbackState.tryEmit(EmptyCallback::class.java)
        }
    }
}
