/*
 * Re-splits a chapter into pages at the current page size and wraps the result in a one-item flow,
 * or wraps null when no chapter is given.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.ChapterDetailsBean
import kotlinx.coroutines.flow.flowOf

class ReParseChapterDetailTransform(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke(chapterDetailsBean: ChapterDetailsBean?) = flowOf(
        chapterDetailsBean?.let {
            // toInt drops fractions of the page size, so 1079.6 becomes 1079.
            ChapterResult(chapterDataType = ChapterPageDataType.Current,
                chapterPageInfos = ArrayList(ChapterParser.parseChapterDetail(it, viewModel.bookDetailsState.value, viewModel.pageWidth.toInt(), viewModel.pageHeight.toInt())))
        }
    )
}
