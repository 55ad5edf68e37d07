package com.calvotia.common.view

import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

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
    // Each call creates its own LongRef, so listeners do not share throttle state. Clicks within
    // 800 ms of the last accepted one are dropped (the debounce case of ClickDispatcher, kept here
    // so these extensions build without the dispatcher's screens).
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.element >= 800L) {
            lastClick.element = now
            onClick(v)
        }
    }
}
