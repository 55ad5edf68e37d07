/*
 * Runs one deferred reader action, chosen by the task number, against a ReaderContentFragment:
 * restoring scroll position, updating read progress or chapter info, checking list edges for
 * preloading, or refreshing pages for any other number. The edge checks set the fragment's
 * scrollDirection before calling tryPreloadIfNeed, so the preload knows which way to extend.
 */
package com.calvotia.read.ui.reader

// 按 task 区分要在阅读页上执行的延后任务
class ReaderContentScrollTask(
    private val fragment: ReaderContentFragment,
    private val task: Int
) : Runnable {
    override fun run() {
        when (task) {
            0 -> ReaderContentFragment.restoreScrollPosition(fragment)

            1 -> ReaderContentFragment.updateReadProgress(fragment)

            2 -> ReaderContentFragment.updateChapterInfo(fragment)

            3 -> {
                // Task 3 checks the top edge first: the first item being visible means earlier
                // content is wanted, otherwise the last item being visible means later content is.
                if (fragment.readerLayoutManager.findFirstVisibleItemPosition() == 0) {
                    // 重置滚动方向
                    fragment.scrollDirection = ScrollDirection.Backward
                    // 尝试预加载
                    fragment.tryPreloadIfNeed()
                } else if (fragment.readerLayoutManager.findLastVisibleItemPosition() == fragment.readerAdapter.itemCount - 1) {
                    // 重置滚动方向
                    fragment.scrollDirection = ScrollDirection.Forward
                    // 尝试预加载
                    fragment.tryPreloadIfNeed()
                }
            }

            4 -> {
                // Task 4 only extends forward, when the first visible item is already the last
                // one, for example position 9 with 10 items.
                if (fragment.readerLayoutManager.findFirstVisibleItemPosition() == fragment.readerAdapter.itemCount - 1) {
                    // 重置滚动方向
                    fragment.scrollDirection = ScrollDirection.Forward
                    // 尝试预加载
                    fragment.tryPreloadIfNeed()
                }
            }

            else -> fragment.readerViewModel.refreshPages()
        }
    }
}
