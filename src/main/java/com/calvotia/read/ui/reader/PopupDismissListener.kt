/*
 * When the popup closes, cancels the layout's pending hide callback, stamps the adapter with the
 * dismissal uptime, and clears the adapter's popup reference if it still holds this popup.
 */
package com.calvotia.read.ui.reader

import android.os.SystemClock
import android.widget.LinearLayout
import android.widget.PopupWindow

class PopupDismissListener(
    val layout: LinearLayout,
    val hideRunnable: Runnable,
    val controller: ReaderAdapter,
    val popup: PopupWindow
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        layout.removeCallbacks(hideRunnable)
        val uptimeMillis = SystemClock.uptimeMillis()
        controller.lastUpdateTime = uptimeMillis
        // Only clear when the stored popup is this one, so a newer popup already assigned to the
        // adapter survives an older popup's dismissal.
        if (controller.popupWindow == popup) {
            controller.popupWindow = null
        }
    }
}
