package com.calvotia.read.ui.activity

import org.json.JSONObject

/**
 * URL 桥接目标：统一的方法名和请求体
 */
data class BridgeUrlRequest(
    val methodName: String,
    val request: JSONObject,
)
