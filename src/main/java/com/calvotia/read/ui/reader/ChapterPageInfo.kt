/*
 * Describes one rendered reader page: its type, text lines, position within the chapter, owning
 * chapter and book, ad flag and page count.
 */
package com.calvotia.read.ui.reader

import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean

data class ChapterPageInfo(
    val pageType: ChapterPageType,
    var textLines: ArrayList<TextLine>? = null,
    val pageIndex: Int = 1, // 章节/序章内的页码
    val chapterDetailsBean: ChapterDetailsBean?,
    val bookDetailsBean: BookDetailsBean?,
    val showNativeAd: Boolean = false,
    var pageCount: Int = 0,
)
