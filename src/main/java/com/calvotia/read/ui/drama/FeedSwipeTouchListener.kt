/*
 * Watches every touch before the RecyclerView handles it, forwards each one to the shared
 * GestureDetector, and takes over the gesture in two cases. One is an upward swipe while the next
 * episode may not be reached; the other is a rightward drag long enough to trigger swipe-back.
 * After it returns true, the remaining events go to the empty onTouchEvent, so the feed neither
 * scrolls nor pages.
 */
package com.calvotia.read.ui.drama

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class FeedSwipeTouchListener(
    private val detector: FeedSwipeDetector
) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        with(detector) {
            val gestures = gestureDetector
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    isSwiping = canSwipeBack() && !isTouchOnActionView(e)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    val upwardTravel = -dy
                    // Upward travel must exceed both the slop and the horizontal travel; for
                    // example, dx=10 and dy=-40 with a slop of 24 counts.
                    if (dy < -touchSlop && upwardTravel > abs(dx) && !canSwipeToNextEpisode()) {
                        DebugLog.logDebug("卡章页拦截上滑，当前手势不再翻页")
                        // A copy sent as ACTION_CANCEL resets the detector, so the abandoned
                        // gesture cannot end as a tap.
                        val actionMove = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_CANCEL }
                        gestures.onTouchEvent(actionMove)
                        actionMove.recycle()
                        return true
                    }
                    if (isSwiping && canSwipeBack()) {
                        // 80dp in pixels, for example 240 at density 3. The drag must also be more
                        // than 1.5 times its vertical travel.
                        val threshold = 80 * rv.resources.displayMetrics.density
                        if (dx > threshold && dx > abs(dy) * 1.5f) {
                            // Cleared so that swipe-back fires only once per gesture.
                            isSwiping = false
                            val swipeCapture = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_CANCEL }
                            gestures.onTouchEvent(swipeCapture)
                            swipeCapture.recycle()
                            onSwipeBack()
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isSwiping = false
            }
            // Events not taken over above reach the detector, and returning false lets the
            // RecyclerView keep handling them.
            gestures.onTouchEvent(e)
            return false
        }
    }
}
