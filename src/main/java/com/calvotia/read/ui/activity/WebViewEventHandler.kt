/*
 * Serves an ActivityWebViewActivity as both pull-to-refresh listener and WebMessage listener. A
 * refresh reloads the web view and ends the refresh animation, while each message goes to the
 * activity's dispatcher under a channel name chosen by channelKind.
 */
package com.calvotia.read.ui.activity

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class WebViewEventHandler(
    private val activity: ActivityWebViewActivity,
    private val channelKind: Int
) : OnRefreshListener, WebViewCompat.WebMessageListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // If webView is null nothing reloads, but the refresh is still finished with a 2000 ms
        // delay.
        activity.webView?.reload()
        (refreshLayout as SmartRefreshLayout).finishRefresh(2000, true, false)
    }

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        // Kind 1 routes to FunctionChannel and kind 2 to NavigatorChannel. Any other value, such
        // as 0, routes to queryLocalPrice.
        when (channelKind) {
            1 -> activity.dispatchBridgeChannelMessage("FunctionChannel", message, replyProxy)
            2 -> activity.dispatchBridgeChannelMessage("NavigatorChannel", message, replyProxy)
            else -> activity.dispatchBridgeChannelMessage("queryLocalPrice", message, replyProxy)
        }
    }
}
