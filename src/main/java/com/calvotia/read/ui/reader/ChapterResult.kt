/*
 * Bundles a chapter's page data type with its mutable list of page infos.
 */
package com.calvotia.read.ui.reader

data class ChapterResult(val chapterDataType: ChapterPageDataType, val chapterPageInfos: ArrayList<ChapterPageInfo>)
