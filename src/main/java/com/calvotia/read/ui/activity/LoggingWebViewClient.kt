package com.calvotia.read.ui.activity

import android.util.Log
import android.webkit.WebViewClient

class LoggingWebViewClient(
    private val markPageLoadStarted: () -> Unit,
    private val pageElapsedMs: () -> Long,
    private val onPageLoaded: () -> Unit,
    private val handleBridgeUrl: (String) -> Unit
) : WebViewClient() {

    /**
     * Returns true to cancel the navigation. A null URL becomes empty and returns false. The
     * prefix checks are case-sensitive, so "TEL:" is not blocked.
     */
    private fun handleUrl(url: String?): Boolean {
        val rawUrl = url.orEmpty()
        if (rawUrl.startsWith("tel:") || rawUrl.startsWith("sms:")) {
            Log.d("web", "shouldOverrideUrlLoading blocked scheme url=$url")
            return true
        }
        if (rawUrl.startsWith("jsbridge://")) {
            Log.d("web", "shouldOverrideUrlLoading handle bridge url=$url")
            handleBridgeUrl(rawUrl)
            return true
        }
        return false
    }

    override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        // The mark is set before anything else, so later durations count from this page start.
        markPageLoadStarted()
        Log.d("web", "onPageStarted url=${url.orEmpty()}")
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d("web", "onPageFinished url=${url.orEmpty()} durationMs=${pageElapsedMs()}")
        // Runs after the default handling and the log line, once for each finished page.
        onPageLoaded()
    }

    override fun onPageCommitVisible(view: android.webkit.WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        Log.d("web", "onPageCommitVisible url=${url.orEmpty()} durationMs=${pageElapsedMs()}")
    }

    override fun onLoadResource(view: android.webkit.WebView?, url: String?) {
        super.onLoadResource(view, url)
        Log.d("web", "onLoadResource url=${url.orEmpty()} durationMs=${pageElapsedMs()}")
    }

    override fun shouldInterceptRequest(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?
    ): android.webkit.WebResourceResponse? {
        // A null request still logs, with empty strings and null flags, and still delegates to the
        // default.
        val url = request?.url?.toString().orEmpty()
        val method = request?.method.orEmpty()
        val isForMainFrame = request?.isForMainFrame
        val hasGesture = request?.hasGesture()
        val headers = request?.requestHeaders.orEmpty()
        Log.d(
            "web",
            "shouldInterceptRequest url=$url method=$method isForMainFrame=$isForMainFrame hasGesture=$hasGesture headers=$headers durationMs=${pageElapsedMs()}"
        )
        // The default result lets the WebView load the resource normally; this override never
        // substitutes a response.
        return super.shouldInterceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(
        view: android.webkit.WebView?,
        url: String?
    ): android.webkit.WebResourceResponse? {
        Log.d("web", "shouldInterceptRequest oldApi url=${url.orEmpty()} durationMs=${pageElapsedMs()}")
        return super.shouldInterceptRequest(view, url)
    }

    override fun onReceivedError(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        error: android.webkit.WebResourceError?
    ) {
        val url = request?.url?.toString().orEmpty()
        val code = error?.errorCode
        val description = error?.description?.toString().orEmpty()
        val isForMainFrame = request?.isForMainFrame
        Log.d(
            "web", "onReceivedError code=$code description=$description " +
                    "url=$url isForMainFrame=$isForMainFrame durationMs=${pageElapsedMs()}"
        )
        if (url.startsWith("jsbridge://")) {
            handleBridgeUrl(url)
            return
        }
        super.onReceivedError(view, request, error)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: android.webkit.WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        val code = errorCode
        val safeDescription = description.orEmpty()
        val url = failingUrl.orEmpty()
        Log.d(
            "web", "onReceivedError oldApi code=$code description=$safeDescription " +
                    "url=$url durationMs=${pageElapsedMs()}"
        )
        // Same bridge routing for the legacy callback; failingUrl is checked for null because it
        // is nullable here.
        if (failingUrl != null && failingUrl.startsWith("jsbridge://")) {
            handleBridgeUrl(failingUrl)
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString().orEmpty()
        val isForMainFrame = request?.isForMainFrame
        val hasGesture = request?.hasGesture()
        Log.d(
            "web",
            "shouldOverrideUrlLoading url=$url isForMainFrame=$isForMainFrame hasGesture=$hasGesture"
        )
        // When handleUrl returns false, including for a null request, the decision falls back to
        // the default.
        if (handleUrl(request?.url?.toString())) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Legacy overload applies the same handleUrl rules for callers that still use the string form.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(
        view: android.webkit.WebView?,
        url: String?
    ): Boolean {
        Log.d("web", "shouldOverrideUrlLoading oldApi url=${url.orEmpty()}")
        if (handleUrl(url)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedHttpError(
        view: android.webkit.WebView?,
        request: android.webkit.WebResourceRequest?,
        errorResponse: android.webkit.WebResourceResponse?
    ) {
        val statusCode = errorResponse?.statusCode
        val reason = errorResponse?.reasonPhrase.orEmpty()
        val mimeType = errorResponse?.mimeType.orEmpty()
        val url = request?.url?.toString().orEmpty()
        val isForMainFrame = request?.isForMainFrame
        Log.d(
            "web", "onReceivedHttpError statusCode=$statusCode reason=$reason " +
                    "mimeType=$mimeType url=$url isForMainFrame=$isForMainFrame durationMs=${pageElapsedMs()}"
        )
        // HTTP status errors are only logged; unlike network errors, they get no bridge routing.
        super.onReceivedHttpError(view, request, errorResponse)
    }
}
