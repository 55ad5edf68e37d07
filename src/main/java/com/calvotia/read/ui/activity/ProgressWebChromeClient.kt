/*
 * Shows WebView load progress in a ProgressBar and logs progress steps, console messages and page
 * titles under the web tag. The caller supplies pageElapsedMs, which is read only when a progress
 * step is logged.
 */
package com.calvotia.read.ui.activity

import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * 网页进度客户端
 */
internal class ProgressWebChromeClient(
    private val progressView: ProgressBar,
    private val pageElapsedMs: () -> Long,
) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        // Only the listed steps are logged with the elapsed time; for example, progress 50 logs
        // and 51 does not.
        if (progress in PROGRESS_STOPS) {
            Log.d("web", "onProgressChanged progress=$progress durationMs=${pageElapsedMs()}")
        }
        // Below 100 the bar is shown with the value; at 100 or above it is hidden and keeps its
        // last value.
        progressView.visibility = if (progress < 100) View.VISIBLE else View.GONE
        if (progress < 100) {
            progressView.progress = progress
        }
        super.onProgressChanged(webView, progress)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val level = consoleMessage?.messageLevel()
        val line = consoleMessage?.lineNumber()
        val source = consoleMessage?.sourceId().orEmpty()
        val message = consoleMessage?.message().orEmpty()
        Log.d("web", "onConsoleMessage level=$level line=$line source=$source message=$message")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        Log.d("web", "onReceivedTitle title=${title.orEmpty()}")
    }

    private companion object {
        val PROGRESS_STOPS = setOf(10, 25, 50, 75, 100)
    }
}
