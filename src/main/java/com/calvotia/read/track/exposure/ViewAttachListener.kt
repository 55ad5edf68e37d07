/*
 * Asks the tracker to schedule a re-evaluation whenever any RecyclerView child is attached to or
 * detached from the window.
 */
package com.calvotia.read.track.exposure

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 子 View attach/detach 时通知 tracker 重新评估曝光。
 */
class ViewAttachListener(
    private val tracker: BookExposureTracker,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        tracker.scheduleEvaluation()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        tracker.scheduleEvaluation()
    }
}
