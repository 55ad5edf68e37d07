/*
 * Turns bridge URLs into a method name plus a JSON request, and folds other route and method
 * spellings into one bridge name each. parseBridgeUrl builds the request from the URI host and
 * query. mapRouteName and normalizeBridgeMethod are separate rename tables.
 */
package com.calvotia.read.ui.activity

import android.net.Uri
import org.json.JSONObject

internal object BridgeUrlParser {
    /**
     * Bridge method names; the rename targets pushNamed, dialog and pop are not in this set.
     */
    val supportedBridgeMethods =
        setOf(
            "setNaviBarTitle",
            "setBackgroundColor",
            "setShareMenu",
            "setWebview",
            "goBack",
            "goForward",
            "loadUrl",
            "setOverScrollMode",
            "queryLocalPrice",
            "getAppInfo",
            "openUrl",
            "toast",
            "copyLink",
            "shareUniversal",
            "shareOther",
            "iap",
            "ad",
            "upgrade",
            "shareFacebook",
            "apiHook",
            "subscriptionStatus",
        )

    /**
     * 将路由系统里的命名统一成 bridge 名字
     */
    fun mapRouteName(name: String): String =
        when (name) {
            "navigate",
            "h5",
            "app_page",
            "login",
            "newwebview",
            -> "pushNamed"

            "share_dialog" -> "dialog"
            "closewebview" -> "pop"
            else -> name
        }

    /**
     * 解析 URL 中携带的 bridge 参数。
     *
     * 统一结构：
     * - methodName: 调用方法名
     * - request: 参数对象
     */
    fun parseBridgeUrl(targetUrl: String): BridgeUrlRequest? {
        val uri = Uri.parse(targetUrl)
        val methodName = uri.host.orEmpty()

        // A URL without a host yields null rather than a request with an empty name.
        if (methodName.isEmpty()) {
            return null
        }

        val request =
            JSONObject().apply {
                put("name", uri.host.orEmpty())
                put(
                    "arguments",
                    JSONObject().apply {
                        // getQueryParameter returns only the first value, so a repeated query key
                        // keeps its first value.
                        uri.queryParameterNames.forEach { name ->
                            put(name, uri.getQueryParameter(name))
                        }
                    },
                )
            }

        return BridgeUrlRequest(
            methodName = methodName,
            request = request,
        )
    }

    /**
     * 统一 bridge method 命名。
     */
    fun normalizeBridgeMethod(name: String, request: JSONObject): String {
        // navigate with a non-empty url or webview argument becomes loadUrl; otherwise navigate
        // has no table entry and comes back unchanged.
        if (name == "navigate") {
            // 参数可能放在 arguments、args 或 data 中，都没有时用请求本身
            val arguments =
                request.optJSONObject("arguments")
                    ?: request.optJSONObject("args")
                    ?: request.optJSONObject("data")
                    ?: request
            if (arguments.optString("url").isNotEmpty()) {
                return "loadUrl"
            }
            if (arguments.optString("webview").isNotEmpty()) {
                return "loadUrl"
            }
        }
        // Matching is exact and case-sensitive; unlisted names are returned as given.
        return when (name) {
            "setnavbar" -> "setNaviBarTitle"
            "setbackgroundcolor" -> "setBackgroundColor"
            "setwebview" -> "setWebview"
            "copy_link" -> "copyLink"
            "share_other" -> "shareOther"
            "share_facebook" -> "shareFacebook"
            "api_hook" -> "apiHook"
            "subscription_status" -> "subscriptionStatus"
            "version_update" -> "openUrl"
            "handleurl" -> "openUrl"
            "back" -> "goBack"
            else -> name
        }
    }
}
