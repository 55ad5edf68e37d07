/*
 * Turns the reader view model held in detailsKey into an analytics page name, and limits tracking
 * to ReaderContentFragment. Until detailsKey is assigned, getTrackPageName returns an empty name,
 * and onDetachedView clears it again.
 */
package analytics

import com.calvotia.read.ui.reader.ChapterPageType
import com.calvotia.read.ui.reader.ReaderContentFragment
import com.calvotia.read.ui.reader.ReaderViewModel
import com.calvotia.track.page.PageNameFactor

class ChapterDetailsProvider : PageNameFactor {
    var detailsKey: ReaderViewModel? = null
    var loaded = false
    var currentKey: String = ""

    override fun getTrackPageName(fragment: String): String {
        val viewModel = detailsKey

        return when {
            // Auto-unlock takes priority over the page type, so even a Preview page is reported as
            // chapter_details_end while it is on.
            viewModel != null && viewModel.autoUnlockEnabled -> "chapter_details_end"
            else -> when (viewModel?.chapterPageState?.value?.type) {
                ChapterPageType.Content,
                ChapterPageType.ChapterEnd ->
                    "chapter_details_unlocked"

                ChapterPageType.Preview ->
                    "chapter_details_lock"

                ChapterPageType.Cover ->
                    "chapter_details_cover"

                ChapterPageType.End ->
                    "chapter_details_end"

                null -> ""
            }
        }
    }

    override fun onDetachedView() {
        currentKey = ""
        loaded = false
        detailsKey = null
    }

    override fun isPageTrackable(fragment: String): Boolean {
        // The fragment argument must match the simple class name exactly, case included.
        return ReaderContentFragment::class.simpleName.equals(fragment, ignoreCase = false)
    }

    companion object
}
