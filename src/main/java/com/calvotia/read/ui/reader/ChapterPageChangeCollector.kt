/*
 * Reacts to each emitted reader page by sending a read-chapter tracking event for content and
 * chapter-end pages, then reporting a READ event when the chapter changes. The fragment's
 * currentChapterDetailsBean is shared state: comparing against it keeps paging within one chapter
 * from reporting again, and it is updated after each report.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.db.dao.DataReporterV2Manager
import kotlinx.coroutines.flow.FlowCollector
import app.track.event.ReadChapterEvent

class ChapterPageChangeCollector (
    private val fragment: ReaderContainerFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ChapterPageInfo?)?.run {
            val chapter = chapterDetailsBean
            when (pageType) {
                ChapterPageType.Content, ChapterPageType.ChapterEnd -> {
                    ReadChapterEvent().apply {
                        this.bookId = bookDetailsBean?.id
                        this.chapterIndex = chapterDetailsBean?.idx ?: 1
                        // Example: free_chapter 5 gives startUnlockIndex 6; with no book it falls
                        // back to 1, giving 2.
                        this.startUnlockIndex =
                            (bookDetailsBean?.free_chapter ?: 1) + 1
                        this.chapterCount = bookDetailsBean?.updated_chapter ?: 0
                        this.firstRead = bookDetailsBean?.read_stat == null
                    }.send()
                }

                else -> Unit
            }
            // 上报阅读章节统计数据
            if (chapter?.id != fragment.currentChapterDetailsBean?.id) {
                // A null chapter that differs from the stored one reports nothing but still clears
                // the stored chapter.
                chapter?.run {
                    DataReporterV2Manager.getInstance().reportV2Event(
                        "READ", hashMapOf<String, Any?>(
                            "novel_id" to novel_id,
                            "chapter_id" to id,
                        )
                    )
                }
                fragment.currentChapterDetailsBean = chapter
            }
        }
    }
}
