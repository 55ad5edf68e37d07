/*
 * Base for bridge commands that adds an overridable fallback, which logs the raw data of an intent
 * it cannot handle.
 */
package com.calvotia.read.bridge

import android.content.Context
import logging.Logger2
import org.json.JSONObject

open class BaseBridge(
    context: Context,
    rawData: JSONObject,
    templateActivityEntry: String
) : BridgeCommand(context, rawData, templateActivityEntry) {
    open fun handleUnsupported() {
        Logger2.log("不支持推送意图$rawData")
    }

    companion object
}
