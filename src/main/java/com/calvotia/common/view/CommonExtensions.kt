package com.calvotia.common.view

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import ui.click.ClickDispatcher
import kotlin.jvm.internal.Ref
import logging.Logger2

/**
 * Reads the top system bar inset in pixels from Android resources.
 */
fun Resources.getStatusBarHeight(): Int {
    // If the name is not found, this returns 0, and getDimensionPixelSize(0) throws
    // Resources.NotFoundException.
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    return getDimensionPixelSize(resourceId)
}

/**
 * Show a modal dialog only when this Fragment is still attached, resumed, and backed by a live Activity window.
 * The dialog must be created by the caller's [createDialog] factory using the current Activity as context/owner.
 */
fun Fragment.showDialogSafely(tag: String, createDialog: (Activity) -> Dialog): Boolean {
    val activity = activity ?: return false
    if (!isUiReadyForDialog()) return false
    // The window can become invalid between the readiness check and show. Only BadTokenException
    // is caught, and any other exception propagates.
    return try {
        createDialog(activity).show()
        true
    } catch (exception: WindowManager.BadTokenException) {
        Logger2.warn(tag, "Skip showing dialog because window token is invalid: ${exception.message}")
        false
    }
}

private fun Fragment.isUiReadyForDialog(): Boolean {
    val hostActivity = activity ?: return false
    // Dialogs are shown only in RESUMED, so a dialog is never attached to a stopping or finishing
    // host.
    return isAdded &&
        !isDetached &&
        !hostActivity.isFinishing &&
        !hostActivity.isDestroyed &&
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}

fun Fragment.showFragmentProgress() {
    // These are independent checks, so a host matching several types gets every matching call.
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

fun Fragment.hideFragmentProgress() {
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

fun ConstraintLayout.setClickListener(onClick: (View) -> Unit) {
    // Holds the time of the last accepted click.
    val lastClick = Ref.LongRef()
    // Each call creates its own LongRef, so listeners do not share throttle state.
    setOnClickListener(ClickDispatcher(1, lastClick, onClick))
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColor(colorRes))
}
