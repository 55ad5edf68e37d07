/*
 * Routes two kinds of events into ActivityWebViewActivity. A pull-to-refresh reloads the
 * activity's web view. Each JavaScript message goes to dispatchBridgeChannelMessage under a
 * channel name chosen once per instance by channelType.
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

// Pull-to-refresh listener and JS message listener; channelType picks the bridge channel
class BridgeMessageListener(
    private val activity: ActivityWebViewActivity,
    private val channelType: Int
) : OnRefreshListener, WebViewCompat.WebMessageListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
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
        // Any channelType other than 1 or 2, including 0 or a negative value, falls through to the
        // queryLocalPrice channel.
        when (channelType) {
            1 -> activity.dispatchBridgeChannelMessage("FunctionChannel", message, replyProxy)
            2 -> activity.dispatchBridgeChannelMessage("NavigatorChannel", message, replyProxy)
            else -> activity.dispatchBridgeChannelMessage("queryLocalPrice", message, replyProxy)
        }
    }
}
