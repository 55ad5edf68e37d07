/*
 * A TabLayout that reports exposure traces for tab buttons that are on screen. setTraces supplies
 * one trace per tab, in tab order. A scroll posts at most one deferred checkExposure, using the
 * exposurePending flag. checkExposure walks the tab strip's buttons, pairs each one by index with
 * a trace, and reports each visible trace through DataReporterV2Manager unless the manager says it
 * was already reported.
 */
package com.calvotia.read.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ExposureBean
import logging.Logger2 as Logger

class CustomTabLayout(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {

    /**
     * The screen width is read once, when the view is constructed.
     */
    private val screenWidth = resources.displayMetrics.widthPixels

    /** Exposure traces for each tab button, in order. */
    private var traces: List<String>? = null
    /** True while a deferred exposure check is pending (posted but not yet executed). */
    internal var exposurePending = false

    init {
        setOnScrollChangeListener { _, _, _, _, _ ->
            if (!exposurePending) {
                exposurePending = true
                // Posting defers the check to a later message, so a burst of scroll callbacks
                // leads to a single check.
                post {
                    checkExposure()
                }
            }
        }
    }

    /** Reports the traces of visible tabs that have not been reported yet. */
    fun checkExposure() {
        // The flag is cleared before any early return so the next scroll can schedule a check
        // again.
        exposurePending = false
        if (traces.isNullOrEmpty()) return
        Logger.log("CustomTabLayout", "checkExposure() traces.size = ${traces?.size}" + traces?.let { "\n" + it })
        if (childCount == 0) return
        val container = getChildAt(0) as? LinearLayout ?: return
        // Traces are paired with tabs by index, so nothing is reported unless the counts match,
        // for example 5 tabs and 4 traces.
        if (container.childCount == 0 || traces == null || container.childCount != traces!!.size) return
        val offset = 20
        (0 until container.childCount).forEach { index ->
            val view = container.getChildAt(index)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // A tab counts as visible when its left edge is in [0, screenWidth + 20). With a width
            // of 1080, a left edge at 1090 counts and one at -5 does not.
            if (location[0] >= 0 && location[0] < screenWidth + offset) {
                // forEach is inline, so this return leaves checkExposure itself.
                val trace = traces?.getOrNull(index) ?: return
                val dataReporterV2Manager = DataReporterV2Manager.getInstance()
                if (!dataReporterV2Manager.isExposureReported(trace)) {
                    val map = HashMap<String, Any>()
                    val mutableListOf = mutableListOf<ExposureBean>()
                    mutableListOf.add(ExposureBean(trace))
                    map["items"] = mutableListOf
                    Logger.log("CustomTabLayout", "checkExposure() exposureReport() recommend = trace = $trace")
                    dataReporterV2Manager.reportExposure(trace, map)
                }
            }
        }
    }

    /**
     * Setting traces does not run a check by itself; checkExposure must be called or a scroll must
     * happen.
     */
    fun setTraces(traces: List<String>?) {
        this.traces = traces
        Logger.log("CustomTabLayout", "setTraces()" + traces)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
