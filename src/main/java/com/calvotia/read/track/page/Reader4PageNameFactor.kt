/*
 * Maps the reader's current page type to a tracking page name and holds the isInit and prePageName
 * state that trackPage uses to detect page changes. bindExtraData supplies the MutableStateFlow
 * whose current value selects the name. Until that flow is bound, or after onDetachedView clears
 * it, getTrackPageName returns an empty string.
 */
package com.calvotia.read.track.page

import com.calvotia.read.ui.reader.ChapterPageInfo
import com.calvotia.read.ui.reader.ChapterPageType
import com.calvotia.read.ui.reader.ReaderContentFragment
import com.calvotia.track.page.PageNameFactor
import kotlinx.coroutines.flow.MutableStateFlow

class Reader4PageNameFactor : PageNameFactor {
    var isInit = false
    var prePageName = ""
    var currentChapterPageInfo: MutableStateFlow<ChapterPageInfo>? = null

    companion object {
        const val PAGE_NAME_PREFIX = "chapter_details_"


    }

    /**
     * Only the simple class name of ReaderContentFragment counts as trackable.
     */
    override fun isPageTrackable(className: String): Boolean {
        return ReaderContentFragment::class.java.simpleName == className
    }

    override fun getTrackPageName(className: String): String {
        // The className argument is ignored, and Content and ChapterEnd share one name, so moving
        // between those two is not a page change.
        return when (currentChapterPageInfo?.value?.pageType) {
            ChapterPageType.Content, ChapterPageType.ChapterEnd -> "chapter_details_unlocked"

            ChapterPageType.Preview -> "chapter_details_lock"

            ChapterPageType.Cover -> "chapter_details_cover"

            ChapterPageType.End -> "chapter_details_end"


            else -> ""
        }
    }

    /**
     * Resets the state, so the next non-empty name after a detach is tracked as a fresh start with
     * no end event.
     */
    override fun onDetachedView() {
        isInit = false
        prePageName = ""
        currentChapterPageInfo = null
    }

    fun bindExtraData(pageInfo: MutableStateFlow<ChapterPageInfo>) {
        currentChapterPageInfo = pageInfo
    }
}
