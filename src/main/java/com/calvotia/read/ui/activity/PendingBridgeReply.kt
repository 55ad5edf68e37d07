/*
 * Holds a reply proxy, its request and its method name, all nullable.
 */
package com.calvotia.read.ui.activity

import androidx.webkit.JavaScriptReplyProxy
import org.json.JSONObject

data class PendingBridgeReply(
    val replyProxy: JavaScriptReplyProxy?,
    val request: JSONObject?,
    val method: String?
)
