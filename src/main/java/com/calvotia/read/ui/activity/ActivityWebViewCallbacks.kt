package com.calvotia.read.ui.activity

import android.net.Uri
import android.webkit.WebView
import com.calvotia.webbridge.WebBridgeCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// Pull-to-refresh listener and JS message listener; channelType picks the bridge channel
class BridgeMessageListener(
    private val activity: ActivityWebViewActivity,
    private val channelType: Int
) : Y8.e_2, E2.e_2, WebBridgeCallback {

    /**
     * Reloads the page but ends the spinner after a fixed 2000 ms, not when loading finishes; a
     * null webView still ends it. The cast throws if the layout is not a SmartRefreshLayout.
     */
    override fun c(refreshLayout: V8.d_2) {
        activity.webView?.reload()
        (refreshLayout as SmartRefreshLayout).finishRefresh(2000, true, false)
    }

    override fun onPostMessage(
        view: WebView,
        message: E2.c_2,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: E2.a_2
    ) {
        // Only 1 and 2 pick named channels; every other value, including 0 or negatives, goes to
        // "queryLocalPrice".
        when (channelType) {
            1 -> activity.handleChannelMessage("FunctionChannel", message, replyProxy)
            2 -> activity.handleChannelMessage("NavigatorChannel", message, replyProxy)
            else -> activity.handleChannelMessage("queryLocalPrice", message, replyProxy)
        }
    }
}
