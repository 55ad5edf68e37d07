/*
 * Bottom sheet base class that reports page views and channel page entry under the runtime simple
 * class name, so each subclass reports its own name. The tracker exists only from onViewCreated
 * onward. Show and hide changes start and end the page view. Channel entry is reported on view
 * creation, on every resume and on every unhide.
 */
package com.calvotia.common.view

import com.calvotia.track.ChannelManager
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.track.page.PageViewTrack

open class TrackedBottomSheetFragment : BottomSheetDialogFragment() {
    private var pageViewTracker: PageViewTrack? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The page end is reported before the tracker is marked hidden. On show, hidden is cleared before
            // the start is reported.
            pageViewTracker?.trackPageEnd()
            pageViewTracker?.setHidden(true)
        } else {
            // The field is read once into a local, so both calls act on the same tracker.
            val tracker = pageViewTracker
            tracker?.setHidden(false)
            tracker?.trackPageStart()
            ChannelManager.getInstance().enterPage(javaClass.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs the tracker is null, so every tracking call before view creation is
        // silently skipped.
        pageViewTracker = PageViewTrack.init(javaClass.simpleName, this)
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    /**
     * The named start and end calls let a subclass report a page name other than its class name.
     */
    fun trackPageStart(pageName: String?) {
        pageViewTracker?.trackPageStart(pageName)
    }

    fun trackPageEnd(pageName: String?) {
        pageViewTracker?.trackPageEnd(pageName)
    }
}
