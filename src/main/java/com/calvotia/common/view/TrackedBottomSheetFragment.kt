package com.calvotia.common.view

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tracking.PageViewTracker

open class TrackedBottomSheetFragment : BottomSheetDialogFragment() {
    private var pageViewTracker: PageViewTracker? = null

    /**
     * pageViewTracker is null until onViewCreated, so hide and show changes before then are not
     * tracked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The page end is reported before isHidden is set. On show, isHidden is cleared before
            // the start is reported.
            pageViewTracker?.let { it.onPageEnd(it.pageNameResolver.resolve(it.pageName)) }
            pageViewTracker?.isHidden = true
        } else {
            val tracker = pageViewTracker
            tracker?.isHidden = false
            tracker?.let { it.onPageStart(it.pageNameResolver.resolve(it.pageName)) }
            AnalyticsTracker.getInstance().logPageView(javaClass.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Page views are logged in onViewCreated, onResume and on unhide, each as a separate
        // event.
        AnalyticsTracker.getInstance().logPageView(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // trackPageStart and trackPageEnd do nothing until this runs.
        pageViewTracker = PageViewTracker.create(javaClass.simpleName, this)
        AnalyticsTracker.getInstance().logPageView(javaClass.simpleName)
    }

    fun trackPageStart(pageName: String?) {
        pageViewTracker?.onPageStart(pageName)
    }

    fun trackPageEnd(pageName: String?) {
        pageViewTracker?.onPageEnd(pageName)
    }
}
