package com.calvotia.read.ui.activity

import bridge.ChapterPageItem
import org.json.JSONObject

/**
 * Holds a bridge call awaiting its reply; every field may be null.
 */
data class PendingBridgeReply(
    val replyProxy: ChapterPageItem?,
    val request: JSONObject?,
    val method: String?
)
