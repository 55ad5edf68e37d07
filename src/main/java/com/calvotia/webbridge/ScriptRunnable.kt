package com.calvotia.webbridge

/**
 * A script for the page, run on the WebView's thread through DWebView.runOnMainThread; kind 0
 * evaluates it without a result callback (the only kind any caller passes).
 */
class ScriptRunnable(
    @JvmField val kind: Int,
    @JvmField val webView: DWebView,
    @JvmField val script: String
) : Runnable {
    override fun run() {
        webView.evaluateJavascript(script, null)
    }
}
