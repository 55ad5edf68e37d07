/*
 * A bottom sheet that reports page views. onViewCreated creates a PageViewTrack under the class's
 * simple name and calls ChannelManager's enterPage. Hidden changes end or restart tracking, and
 * onResume calls enterPage again. Before onViewCreated the tracker is null, so the tracking calls
 * are no-ops through safe calls.
 */
package com.calvotia.common.view

import android.os.Bundle
import android.view.View
import com.calvotia.track.ChannelManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.track.page.PageViewTrack

open class PageTrackingBottomSheet : BottomSheetDialogFragment() {

    private var pageViewTracker: PageViewTrack? = null

    /**
     * On hide, tracking ends before the tracker is marked hidden; on show, it is unmarked before
     * tracking starts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pageViewTracker?.trackPageEnd()
            pageViewTracker?.setHidden(true)
        } else {
            pageViewTracker?.setHidden(false)
            pageViewTracker?.trackPageStart()
            ChannelManager.getInstance().enterPage(this::class.java.simpleName)
        }
    }

    /**
     * onResume follows onViewCreated on first display, so enterPage is called twice at that point.
     */
    override fun onResume() {
        super.onResume()
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageViewTracker = PageViewTrack.init(this::class.java.simpleName, this)
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    /**
     * pageName defaults to null and is passed straight to the tracker.
     */
    protected fun trackPageEnd(pageName: String? = null) {
        pageViewTracker?.trackPageEnd(pageName)
    }

    protected fun trackPageStart(pageName: String? = null) {
        pageViewTracker?.trackPageStart(pageName)

    }
}
