package com.calvotia.read.ui.library

import com.calvotia.read.MainActivity
import com.calvotia.read.ui.widget.RvScrollDirectionView
import com.calvotia.read.ui.widget.ScrollDirectionListener
import app.gallery.SearchListener

/**
 * Routes back-to-top to exposure reporting and scroll direction to the record card.
 */
class BookCollectScrollListener(
    private val fragment: BookCollectPageFragmentV2,
) : ScrollDirectionListener,
    SearchListener {
    override fun onBackToTop() {
        if (fragment.exposureEnabled) {
            fragment.reportRecommendExposure()
        }
    }

    override fun onScrollDirectionChanged(sde: RvScrollDirectionView.ScrollDirectionEnum) {
        // Direction changes are ignored outside MainActivity.
        val activity = fragment.activity as? MainActivity ?: return
        when (sde) {
            // Scrolling up hides the record card; scrolling down shows it again.
            RvScrollDirectionView.ScrollDirectionEnum.UP -> {
                activity.animateRecordCard(show = false)
            }

            RvScrollDirectionView.ScrollDirectionEnum.DOWN -> {
                activity.animateRecordCard(show = true)
            }
        }
    }
}
