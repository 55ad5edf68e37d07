/*
 * Forwards scroll events to one of two targets, chosen by kind, and ignores the scroll offsets.
 * Kind 0 asks TabMeFragment to update its recommend component exposure state. Any other kind marks
 * a CustomTabLayout's exposure as pending.
 */
package com.calvotia.read.ui.me

import android.view.View
import com.calvotia.read.ui.widget.CustomTabLayout
import app.util.LogUtils

class ScrollChangeListener(private val target: Any, private val kind: Int) :
    View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (kind) {
            0 -> (this.target as TabMeFragment).updateRecommendComponentExposureState()
            else -> {
                val layout = this.target as CustomTabLayout
                LogUtils.logDebugTagged(
                    "CustomTabLayout",
                    "exposure() isChange = " + layout.exposurePending
                )
                // This listener only ever sets the flag to true and never clears it, so repeated
                // scrolls keep it true.
                if (!layout.exposurePending) {
                    layout.exposurePending = true
                }
            }
        }
    }
}
