package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.ChapterDetailsBean

/**
 * What happened to the chapter being loaded, for the container to jump to it or tell of a failure.
 */
sealed class ReaderChapterEvent {
    object Loading : ReaderChapterEvent()
    object Ready : ReaderChapterEvent()
    class Failed(val errorHttpMessage: String?) : ReaderChapterEvent()
    class enterChapter(val chapterDetailsBean: ChapterDetailsBean) : ReaderChapterEvent()
    object enterBook : ReaderChapterEvent()
}
