package com.calvotia.webbridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView

/**
 * The WebView of the H5 pages: JavaScript and DOM storage on (the page's bridge needs both),
 * scroll reported to the host so a pull-to-refresh parent only acts at the top of the page.
 */
@SuppressLint("SetJavaScriptEnabled")
class DWebView(context: Context) : WebView(context) {
    private var viewGroup: ViewGroup? = null
    private var onScrollListener: ((Boolean) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** The parent that must not take the page's scroll gestures while the page is scrolled down. */
    fun setViewGroup(group: ViewGroup) {
        viewGroup = group
    }

    /** Called on every scroll with whether the page is at its top. */
    fun setOnScrollListener(listener: (Boolean) -> Unit) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        viewGroup?.requestDisallowInterceptTouchEvent(t > 0)
        onScrollListener?.invoke(t == 0)
    }

    /** Runs the task now when on the main thread, else posts it there. */
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else post(task)
    }
}
