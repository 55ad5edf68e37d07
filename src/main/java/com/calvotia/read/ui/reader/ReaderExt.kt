/*
 * Helpers for the reader screen: they check chapter IDs and per-chapter unlock flags, turn taps
 * into one-page steps, find an ad line in a page, and map an integer scroll-way code to a
 * RecyclerView orientation. Taps work in two ways. bindGestureDetector gets a ready-made area from
 * ReaderTouchView. gestureDetector splits the RecyclerView into thirds itself and sees taps
 * through an item touch listener. In both, a left or right tap scrolls to the item just outside
 * the visible range, but only while that index is in bounds.
 */
package com.calvotia.read.ui.reader

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 章节ID为空或为"0"时视为无效
 */
fun String?.isInvalidChapterId(): Boolean {
    // Null also counts as invalid, so a nullable ID can be checked directly.
    return this == null || this.isEmpty() || "0" == this
}

/**
 * 阅读器触摸相关手势
 */
fun ReaderTouchView.bindGestureDetector(readerViewModel: ReaderViewModel, recyclerView: RecyclerView) {
    // Setting this replaces any earlier listener; the layout manager must be a
    // LinearLayoutManager, or the casts below throw.
    this.onAreaClickListener = { area ->
        when (area) {
            ReaderTouchView.ClickArea.LEFT -> {
                // 等于0的话就不处理
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1
                if (position >= 0) {
                    recyclerView.smoothScrollToPosition(position)
                }
            }
            ReaderTouchView.ClickArea.CENTER -> {
                // Flips the current value, so each center tap switches the batch-unlock state.
                readerViewModel.batchUnlockState.value = !readerViewModel.batchUnlockState.value
            }
            ReaderTouchView.ClickArea.RIGHT -> {
                // For example, if the last visible item is 9 and itemCount is 10, the target is
                // 10, which fails the check, so nothing scrolls at the end.
                val position = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                if (position < (recyclerView.layoutManager as LinearLayoutManager).itemCount) {
                    recyclerView.smoothScrollToPosition(position)
                }
            }
            ReaderTouchView.ClickArea.NONE -> {}
        }
    }
}

/**
 * onCenter defaults to null, so by default a center tap does nothing while left and right taps
 * still page.
 */
fun RecyclerView.gestureDetector(onCenter: (() -> Unit)? = null) {
    val simpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val viewWidth = width
            val viewHeight = height
            val manager = layoutManager as LinearLayoutManager

            // 横向三等分为左、中、右三个点击区域
            val leftArea = RectF()
            val centerArea = RectF()
            val rightArea = RectF()

            leftArea.left = 0f
            leftArea.top = 0f
            leftArea.right = viewWidth / 3f
            leftArea.bottom = viewHeight.toFloat()

            centerArea.left = leftArea.right
            centerArea.top = 0f
            centerArea.right = viewWidth / 3 * 2f
            centerArea.bottom = viewHeight.toFloat()

            rightArea.left = leftArea.right * 2
            rightArea.top = 0f
            rightArea.right = viewWidth.toFloat()
            rightArea.bottom = viewHeight.toFloat()

            val x = e.x
            val y = e.y
            // The areas are tested in order: left, then center, then right, and the first match
            // wins.
            if (leftArea.contains(x, y)) {
                // 等于0的话就不处理
                (manager.findFirstVisibleItemPosition() - 1).let { position ->
                    if (position >= 0) {
                        smoothScrollToPosition(position)
                    }
                }
            } else if (centerArea.contains(x, y)) {
                onCenter?.invoke()
            } else if (rightArea.contains(x, y)) {
                (manager.findLastVisibleItemPosition() + 1).let { position ->
                    if (position < manager.itemCount) {
                        smoothScrollToPosition(position)
                    }
                }
            }
            // Returning the default result reports the tap as unhandled, so the RecyclerView's
            // normal touch handling still runs.
            return super.onSingleTapUp(e)
        }
    }
    val detector: GestureDetector = object : GestureDetector(context, simpleOnGestureListener) {}
    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every touch event passes through the detector here; a true result would make the
            // RecyclerView take the gesture from its children.
            return detector.onTouchEvent(e)
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    })
}

/**
 * 当前页是否包含广告
 */
fun ChapterPageInfo.isAdPage(): Boolean {
    // A null line list means the page has no ad.
    textLines?.let {
        for (line in it) {
            if (line.textLineType == TextLineType.Ad) {
                return true
            }
        }
    }
    return false
}

/**
 * 广告到顶部的距离
 */
fun ChapterPageInfo.getAdTopMargin(): Int {
    // Adds up the height of each line above the first ad line, plus line spacing for lines that
    // have text. For example, lines (height 40, space 10, "a") and (40, 10, "") before the ad give
    // 40+10+40 = 90. With no ad, the result is the height of the whole page.
    var topMargin = 0
    textLines?.let {
        for (textLine in it) {
            if (textLine.textLineType == TextLineType.Ad) {
                break
            }
            topMargin += textLine.lineHeight
            if (textLine.text.isNotEmpty()) {
                topMargin += textLine.lineSpace
            }
        }
    }
    return topMargin
}

/**
 * Each character is one flag, and any '0' means a locked chapter; an empty array returns true.
 */
fun CharArray.isAllChapterUnlocked(): Boolean {
    for (c in this) {
        if (c == '0') {
            return false
        }
    }
    return true
}

fun Int.isFlipScrollWay(): Boolean {
    // Only code 1 counts as flip mode.
    return this == 1
}

fun Int.isVerticalScrollWay(): Boolean {
    // Only code 0 counts as vertical mode.
    return this == 0
}

fun Int.scrollWayOrientation(): Int {
    // Codes 1 and 2 map to horizontal; 0 and any other code map to vertical.
    return when (this) {
        1 -> RecyclerView.HORIZONTAL
        2 -> RecyclerView.HORIZONTAL
        else -> RecyclerView.VERTICAL
    }
}
