/*
 * Collects reader page states and does two kinds of reporting. It tracks a chapter-read event for
 * every emitted Content or ChapterEnd page. It also reports a READ event whenever the emitted page
 * belongs to a different chapter than the fragment's current one, and then records that chapter as
 * current.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.db.dao.DataReporterV2Manager
import kotlinx.coroutines.flow.FlowCollector
import app.track.BookReadChapterEvent

class ReaderStateCollector2(
        private val fragment: ReaderContainerFragment
) : FlowCollector<ReaderUiState?> {
    override suspend fun emit(value: ReaderUiState?) {
        if (value == null) return

        val chapterBean = value.chapter
        //阅读 milestone 上报
        when (value.type) {
            ChapterPageType.Content, ChapterPageType.ChapterEnd -> {
                // Missing data falls back to chapter index 1, a start unlock index of 2
                // (free_chapter 1 + 1) and 0 total chapters. isFirstRead is true when read_stat is
                // null.
                val dataType = BookReadChapterEvent().apply {
                    this.bookId = value.book?.id
                    this.chapterIndex = chapterBean?.idx ?: 1
                    this.startUnlockIndex =
                            (value.book?.free_chapter ?: 1) + 1
                    this.totalChapters = value.book?.updated_chapter ?: 0
                    this.isFirstRead = value.book?.read_stat == null
                    this.extraParams = value.book?.bucketInfos
                }
                dataType.track()
            }
            else -> {}
        }

        // A null chapter after a real one still differs by id, so currentChapterDetailsBean
        // becomes null, but no READ event is sent.
        if (chapterBean?.id !=
                fragment.currentChapterDetailsBean?.id
        ) {
            chapterBean?.let {
                DataReporterV2Manager.getInstance()
                        .reportEvent(
                                "READ",
                                hashMapOf<String, String?>().apply {
                                    this["novel_id"] = it.novel_id
                                    this["chapter_id"] = it.id
                                }
                        )
            }
            fragment.currentChapterDetailsBean = chapterBean
        }
    }

}
