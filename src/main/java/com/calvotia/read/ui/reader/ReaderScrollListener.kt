/*
 * Links the reader RecyclerView's scrolling to ReaderContentFragment state. On every scroll
 * callback it records the direction and corrects a child's horizontal offset. It also refreshes
 * the page index and header from the last visible item, and resets ad-unlock progress once that
 * chapter leaves view. Only real movement onto a new page updates chapterPageState, the ad
 * background and the bottom padding. When scrolling stops, it preloads, updates isEntryUnlockPage
 * and may start the reward guide animation.
 */
package com.calvotia.read.ui.reader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.utils.TextFormatUtils
import app.util.LogUtils

class ReaderScrollListener(val f: ReaderContentFragment) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(rcv: RecyclerView, s: Int) {
    val f = f
    when (s) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        f.tryPreloadIfNeed()
        val index = f.readerLayoutManager.findLastVisibleItemPosition()
        val page = f.readerAdapter.getItemAt(index)
        if (page != null) {
          // Once true, isEntryUnlockPage stays true. It turns true when the last visible page's
          // chapter lacks the bit flag.
          f.isEntryUnlockPage = f.isEntryUnlockPage || !TextFormatUtils.isBitFlagSet(page.chapter)
        }
        f.startRewardGuideAnimIfNeed()
      }
      else -> { }
    }
  }
  override fun onScrolled(rcv: RecyclerView, dx: Int, dy: Int) {
    //滑动方向
    val direction = when {
      // Any positive delta counts as forward, even on a mixed move such as dx=5, dy=-3.
      dx>0 || dy>0 -> ScrollDirection.Forward
      dx<0 || dy<0 -> ScrollDirection.Backward
      else -> ScrollDirection.None
    }
    val f = f
    f.scrollDirection = direction

    //滑动过程中修改view属性
    val childCount: Int = f.readerLayoutManager.childCount
    for (i in 0 until childCount) {
      val childAt = f.readerLayoutManager.getChildAt(i)
      if (childAt != null) {
        // In scroll way 1, child 1 is shifted by minus its left edge, so left 300 draws at x 0.
        // All other children are reset to 0, so no reused view keeps a shift.
        if (i == 1 && ReadConfigManager.getInstance().getScrollWay() == 1) {
          childAt.translationX = (-childAt.left).toFloat()
        } else{
          childAt.translationX = 0f
        }
      }
    }

    val index = f.readerLayoutManager.findLastVisibleItemPosition()
    val index2 = f.readerLayoutManager.findFirstVisibleItemPosition()
    val page = f.readerAdapter.getItemAt(index)
    f.setupPageIndex(page)

    ReadCommonHeadBinder.bindHeaderInfo(f.binding.ildHead, page)

    val aUH = f.adUnlockHolder
    if (aUH != null) {
      // The unlock chapter is compared with the chapters of the last and first visible pages. If
      // it matches neither, its progress is reset and pending callbacks are notified, even on
      // zero-delta calls.
      val visibleChapters = arrayOf(page?.chapter, f.readerAdapter.getItemAt(index2)?.chapter)
      if (aUH.chapter != null) {
        //当前解锁章节已不在可见页面中时重置
        if (visibleChapters.none { cd -> cd != null && aUH.chapter!!.id == cd.id }) {
          aUH.selectStrategy(aUH.chapter!!).resetProgress()
          aUH.pendingCallbacks.forEach { it.onChapterSelected(aUH.chapter) }
        }
      }
    }

    // Zero-delta calls and an unchanged page stop here, so chapterPageState changes only on actual
    // movement to another page.
    if (dx==0 && dy==0) return
    if (f.readerViewModel.chapterPageState.value==page) return
    f.readerViewModel.chapterPageState.value = page

    LogUtils.debug("记录当前页面信息；${page?.chapter?.title}")
    if (page==null) return
    val pageType = page.type
    val chapter = page.chapter?:return

    // The ad background shows only for flagged chapters, and never on the End page.
    f.binding.flAdViewBackground.visibility = if (TextFormatUtils.isBitFlagSet(chapter) && pageType != ChapterPageType.End) View.VISIBLE else View.GONE

    // The End page gets no bottom padding. setPadding, which also zeroes the other sides, is
    // called only when the value differs.
    val padding_bottom = if (pageType==ChapterPageType.End) 0 else f.paddingBottom
    if (f.binding.rcvReader.paddingBottom!= padding_bottom) {
      f.binding.rcvReader.setPadding(0, 0, 0, padding_bottom)
    }
  }
}
