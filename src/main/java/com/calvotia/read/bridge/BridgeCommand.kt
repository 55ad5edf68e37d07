/*
 * Turns a push JSON payload into a command: the factory picks NavigatorBridge for known navigation
 * names, or else a base command whose execute only logs the unsupported payload.
 */
package com.calvotia.read.bridge

import android.content.Context
import app.util.LogUtils
import org.json.JSONObject

open class BridgeCommand(
    val context: Context,
    val rawData: JSONObject,
    val templateActivityEntry: String,
) {
    open fun execute() {
        LogUtils.logDebug("不支持推送意图$rawData")
    }

    companion object BridgeCommandFactory {
        fun create(context: Context, rawData: JSONObject, templateActivityEntry: String): BridgeCommand {
            // 根据JSON字段做更细节的区分
            val route = when (rawData.opt("name")) {
                "pushNamed", "push", "pop", "dialog", "sheet" -> NavigatorBridge(context, rawData, templateActivityEntry)
                else -> null
            }
            // A missing or unmatched "name" falls back to the base command, so create never
            // returns null.
            return route ?: BridgeCommand(context, rawData, templateActivityEntry)
        }
    }
}
