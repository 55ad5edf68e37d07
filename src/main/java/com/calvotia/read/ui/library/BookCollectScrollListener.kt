/*
 * Reacts to scrolling on the collect list. Returning to the top reports recommendation exposure
 * when the fragment allows it. A change of scroll direction makes the hosting MainActivity animate
 * its record card: true when scrolling down, false when scrolling up.
 */
package com.calvotia.read.ui.library

import com.calvotia.read.MainActivity
import com.calvotia.read.ui.widget.RvScrollDirectionView
import com.calvotia.read.ui.widget.ScrollDirectionCallback
import app.gallery.SearchListener

class BookCollectScrollListener(
    private val fragment: BookCollectPageFragmentV2,
) : ScrollDirectionCallback,
    SearchListener {
    override fun onBackToTop() {
        if (fragment.exposureEnabled) {
            fragment.reportRecommendExposure()
        }
    }

    override fun onScrollDirectionChanged(sde: RvScrollDirectionView.ScrollDirectionEnum) {
        // Nothing happens when the fragment has no activity or the activity is not a MainActivity.
        val activity = fragment.activity as? MainActivity ?: return
        when (sde) {
            RvScrollDirectionView.ScrollDirectionEnum.UP -> {
                activity.animateRecordCard(false)
            }

            RvScrollDirectionView.ScrollDirectionEnum.DOWN -> {
                activity.animateRecordCard(true)
            }
        }
    }
}
