/*
 * A bottom sheet base class that reports page views under the simple name of its runtime class.
 * The tracker is created in onViewCreated. enterPage runs on view creation, on each resume and
 * whenever the fragment becomes visible again. onHiddenChanged ends page tracking when the
 * fragment is hidden and starts it again when it is shown.
 */
package com.calvotia.common.view

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.track.ChannelManager
import com.calvotia.track.page.PageViewTrack

open class BasePageTrackBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Null until onViewCreated, and every use goes through ?., so tracking calls made earlier do
     * nothing.
     */
    private var pageViewTracker: PageViewTrack? = null

    override fun onResume() {
        super.onResume()
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageViewTracker = PageViewTrack.init(this.javaClass.simpleName, this)
        ChannelManager.getInstance().enterPage(javaClass.simpleName)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pageViewTracker?.trackPageEnd()
            pageViewTracker?.setHidden(true)
        } else {
            pageViewTracker?.setHidden(false)
            pageViewTracker?.trackPageStart()
            ChannelManager.getInstance()
                .enterPage(javaClass.simpleName)
        }
    }

    /**
     * Forwards a custom page name to the tracker, and is skipped if the view has not been created
     * yet.
     */
    fun trackPageStart(pageName: String?) {
        pageViewTracker?.trackPageStart(pageName)
    }

    fun trackPageEnd(pageName: String?) {
        pageViewTracker?.trackPageEnd(pageName)
    }
}
