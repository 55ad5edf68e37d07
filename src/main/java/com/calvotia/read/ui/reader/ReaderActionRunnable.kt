/*
 * Runs one of several deferred actions on a ReaderContentFragment, chosen by actionId. This lets
 * one runnable class be posted for popup dismissal, page sizing, page refresh, guide display or
 * preload checks. Unknown ids fall back to refreshing pages.
 */
package com.calvotia.read.ui.reader

// actionId selects which deferred fragment action this runnable performs.
class ReaderActionRunnable(
        private val fragment: ReaderContentFragment,
        private val actionId: Int
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> fragment.dismissSwipeGuidePopup("5秒自动消失")
            1 -> fragment.setReaderPageSize()
            2 -> fragment.readerViewModel.refreshPages()
            3 -> fragment.startRewardGuideAnimIfNeed()
            4 ->
                fragment.run {
                    // When the first item is visible it preloads backward; otherwise it preloads
                    // forward only if the adapter's last item is visible.
                    if (readerLayoutManager.findFirstVisibleItemPosition() == 0) {
                        scrollDirection =
                                ScrollDirection.Backward
                        tryPreloadIfNeed()
                    } else {
                        val p = readerLayoutManager.findLastVisibleItemPosition()
                        if (p == readerAdapter.itemCount - 1) {
                            scrollDirection =
                                    ScrollDirection.Forward
                            tryPreloadIfNeed()
                        }
                    }
                }
            5 -> fragment.showSwipeGuideIfNeed()

            6 ->
                fragment.run {
                    // Preloads forward only when the first visible item is already the adapter's
                    // last one.
                    val p = readerLayoutManager.findFirstVisibleItemPosition()
                    if (p == readerAdapter.itemCount - 1) {
                        scrollDirection =
                                ScrollDirection.Forward
                        tryPreloadIfNeed()
                    }
                }

            else -> fragment.readerViewModel.refreshPages()
        }
    }
}
