/*
 * Holds the gesture state and helpers shared with FeedSwipeTouchListener, which intercepts the
 * RecyclerView's touches. That listener feeds every event to the GestureDetector here, which
 * reports taps through onFeedPageClick. The down position, swipe flag and touch slop let it
 * recognize upward swipes and rightward swipe-back drags. isTouchOnActionView keeps both taps and
 * swipe-back from starting on the listed action views.
 */
package com.calvotia.read.ui.drama

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/** Blocks upward page swipes while the next episode is unavailable and detects horizontal swipe-back gestures on the feed. */
class FeedSwipeDetector(
    val recyclerView: RecyclerView,
    private val actionViewIds: List<Int>,
    private val onFeedPageClick: () -> Unit,
    val canSwipeToNextEpisode: () -> Boolean,
    val canSwipeBack: () -> Boolean,
    val onSwipeBack: () -> Unit
) {
    /**
     * Position of the last ACTION_DOWN in RecyclerView coordinates; the listener measures travel
     * from it.
     */
    var downX = 0f
    var downY = 0f
    /**
     * Set at ACTION_DOWN when swipe-back may start, and cleared once it fires or the gesture ends.
     */
    var isSwiping = false
    var attached = false
    var downOnActionView = false
    /**
     * Minimum travel in pixels before an upward move counts as a swipe.
     */
    val touchSlop =
        ViewConfiguration.get(recyclerView.context).scaledTouchSlop

    val gestureDetector = GestureDetector(recyclerView.context, FeedPageGestureListener())
    val touchListener = FeedSwipeTouchListener(this)

    /** Reports taps on the feed page unless they started on an action view. */
    private inner class FeedPageGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Recorded at down so onSingleTapUp can skip taps that began on an action view;
            // returning true keeps the detector tracking the gesture.
            downOnActionView = isTouchOnActionView(e)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (downOnActionView) return false
            onFeedPageClick()
            return true
        }
    }

    /**
     * Converts both the touch and each action view in the child under it to screen coordinates, so
     * the hit test holds at any nesting depth; missing or hidden views never match.
     */
    fun isTouchOnActionView(e: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
        return actionViewIds.any { viewId ->
            val actionView = child.findViewById<View>(viewId) ?: return@any false
            if (!actionView.isShown) return@any false
            val location = IntArray(2)
            recyclerView.getLocationOnScreen(location)
            val rawX = e.x.toInt() + location[0]
            val rawY = e.y.toInt() + location[1]
            val viewLocation = IntArray(2)
            actionView.getLocationOnScreen(viewLocation)
            Rect(
                viewLocation[0],
                viewLocation[1],
                viewLocation[0] + actionView.width,
                viewLocation[1] + actionView.height
            ).contains(rawX, rawY)
        }
    }
}
