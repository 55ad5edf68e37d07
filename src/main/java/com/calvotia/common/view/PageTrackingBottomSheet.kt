package com.calvotia.common.view

import android.os.Bundle
import android.view.View
import analytics.ScreenTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tracking.PageViewTracker

open class PageTrackingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onViewCreated, so hide and show events before that are no-ops.
     */
    private var pageViewTracker: PageViewTracker? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The page end is recorded before pausing, and unpausing happens before the start is
            // recorded.
            pageViewTracker?.pageEnd()
            pageViewTracker?.paused = true
        } else {
            pageViewTracker?.paused = false
            pageViewTracker?.pageStart()
            ScreenTracker.instance().trackScreen(this::class.java.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.instance().trackScreen(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Named after the runtime subclass. It is created again for each new view.
        pageViewTracker = PageViewTracker.create(this::class.java.simpleName, this)
        ScreenTracker.instance().trackScreen(javaClass.simpleName)
    }

    protected fun trackPageEnd(pageName: String? = null) {
        pageViewTracker?.pageEnd(pageName)
    }

    protected fun trackPageStart(pageName: String? = null) {
        pageViewTracker?.pageStart(pageName)

    }
}
