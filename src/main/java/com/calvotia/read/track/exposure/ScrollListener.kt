/*
 * Asks the tracker to schedule a re-evaluation on every scroll-state change and every scroll step,
 * ignoring the deltas.
 */
package com.calvotia.read.track.exposure

import androidx.recyclerview.widget.RecyclerView

/**
 * 统一滚动相关刷新入口。
 *
 * 滚动状态变化或滚动时，都只通知 tracker 重新评估曝光。
 */
class ScrollListener(
    private val tracker: BookExposureTracker,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        tracker.scheduleEvaluation()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        tracker.scheduleEvaluation()
    }
}
