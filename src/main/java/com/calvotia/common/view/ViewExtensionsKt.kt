/*
 * Fragment, view and resource extensions. The progress helpers pass the call on to the host
 * activity's base class. The dialog helper shows a dialog only while the fragment and its activity
 * can still host a window. The click helper drops clicks that come too soon after the last
 * accepted one.
 */
@file:JvmName("ViewExtensionsKt")

package com.calvotia.common.view

import android.app.Dialog
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.util.LogUtils

fun Fragment.showFragmentProgressDialog() {
    // The checks are separate ifs, so an activity of more than one base type gets the call from
    // each, and a null or unrelated activity gets none.
    if (activity is BaseActivityV2<*>) {
        (activity as BaseActivityV2<*>).showProgressDialog(true, null)
    }
    if (activity is BaseKActivity<*>) {
        (activity as BaseKActivity<*>).showProgressDialog(true, null)
    }
    if (activity is BaseActivity) {
        (activity as BaseActivity).showProgressDialog(true, null)
    }
}

fun Fragment.hideFragmentProgressDialog() {
    if (activity is BaseActivityV2<*>) {
        (activity as BaseActivityV2<*>).hideProgressDialog()
    }
    if (activity is BaseKActivity<*>) {
        (activity as BaseKActivity<*>).hideProgressDialog()
    }
    if (activity is BaseActivity) {
        (activity as BaseActivity).hideProgressDialog()
    }
}
fun Resources.getStatusBarHeight():Int {
    // getIdentifier returns 0 when the platform has no such dimen.
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    
   return getDimensionPixelSize(resourceId)
}

fun TextView.setTextColorRes(@ColorRes id: Int){
setTextColor(context.getColor(id))
}
fun Fragment.showDialogSafely(
    tag: String,
    createDialog: (FragmentActivity) -> Dialog
): Boolean {
    val activity = activity ?: return false
    // The dialog factory runs only when every check passes, including the fragment being at least
    // RESUMED.
    val canShowDialog = isAdded &&
            !isDetached &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    if (!canShowDialog) {
        return false
    }

    // Only BadTokenException is caught and logged under the caller's tag; other exceptions from
    // the factory or show propagate.
    return try {
        createDialog(activity).show()
        true
    } catch (exception: WindowManager.BadTokenException) {
        LogUtils.logWarnTagged(tag, "Skip showing dialog because window token is invalid: ${exception.message}")
        false
    }
}

fun ConstraintLayout.setThrottledClickListener(onClick: (View) -> Unit) {
    var lastClickTimestamp = 0L
    // Clicks within 800 ms of the last accepted one are dropped (the debounce case of
    // ActionClickListener, kept here so these extensions build without its screens).
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Example: after an accepted click at 5000 ms, clicks at 5300 and 5700 are dropped and one
        // at 5800 is accepted. Dropped clicks never move the window forward. The first click
        // always passes because the timestamp starts at 0.
        if (now - lastClickTimestamp >= 800L) {
            lastClickTimestamp = now
            onClick(view)
        }
    }
}
