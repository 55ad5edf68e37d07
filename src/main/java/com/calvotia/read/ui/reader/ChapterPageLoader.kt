/*
 * Picks the chapter id to load: the same chapter, the next one or the previous one, depending on
 * the page data type. It then hands that id to the view model's chapter detail load.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.ChapterDetailsBean
import kotlinx.coroutines.CoroutineScope

class ChapterPageLoader(
    private val chapterPageDataType: ChapterPageDataType,
    private val chapterDetailsBean: ChapterDetailsBean,
    private val viewModel: ReaderViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val id = when (chapterPageDataType) {
            ChapterPageDataType.Current -> chapterDetailsBean.id
            // Past the last updated chapter there is nothing further to load
            ChapterPageDataType.Forward -> if (chapterDetailsBean.idx >= (viewModel.bookDetailsState.value?.updated_chapter ?: 0)) "" else chapterDetailsBean.next_id
            ChapterPageDataType.Backward -> chapterDetailsBean.prev_id
        }

        // Ids rejected by isInvalidChapterId skip the load.
        if (id.isInvalidChapterId()) return
        viewModel.loadChapterDetail(chapterId = id, bookId = chapterDetailsBean.novel_id, chapterPageDataType = chapterPageDataType)
    }
}
