/*
 * Serves three fragments, with kind choosing the insets behaviour. Kind 1 passes the status bar
 * height to ReaderContainerFragment. Any other kind pads the bottom of ReaderEndFragment's
 * container by the navigation bar height. As an item callback it loads the chapter clicked in
 * Reader4ChapterListFragment. Each path casts the fragment to the type it expects, so pairing an
 * instance with the wrong fragment throws a cast exception.
 */
package com.calvotia.read.ui.reader

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ui.click.ItemCallback
import com.calvotia.common.view.BaseKFragment
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.model.event.BookChapterListBean
import app.util.LogUtils
import kotlin.math.abs

class ReaderInsetsListener(
    val fragment: BaseKFragment<*>,
    val kind: Int
) : ItemCallback, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                var topPadding = 0
                try {
                    val padTop = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    // The height is the gap between the inset's top and bottom values; for
                    // example, top 24 and bottom 0 give 24. If reading the insets throws, the
                    // height falls back to 0.
                    topPadding = abs(padTop.bottom - padTop.top)
                } catch (e: Exception) {
                    topPadding = 0
                }
                LogUtils.debug("状态栏高度：$topPadding")
                (fragment as ReaderContainerFragment).applyTopSystemBarInsets(topPadding)
            }
            else -> {
                // Only the bottom inset is applied; the other padding sides are set to 0.
                val safePadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                (fragment as ReaderEndFragment).binding.llContainer.setPadding(0, 0, 0, safePadding)
                // The insets are returned unchanged in both branches.
                return insets
            }
        }
        return insets
    }

    override fun onItemSelected(data: Any?) {
    }

    override fun onItemClick(position: Int, data: Any?) {
        (fragment as Reader4ChapterListFragment).let { f ->
            val item = data as? BookChapterListBean
            // Clicking the chapter that is already selected does nothing
            if (null == item || f.bookChapterListAdapter.selectPosition != item.idx) {
                // The refresh time and loading state are set before the request, so observers
                // switch to the loading page first.
                f.readerViewModel.refreshTime.value = System.currentTimeMillis()
                f.readerViewModel.loadingCallbackState.value = LoadingCallback::class.java
                f.readerViewModel.loadChapterDetail(chapterIndex = item?.idx, chapterId = item?.id, bookId = f.readerViewModel.currentBookId)
            }
        }
    }
}
