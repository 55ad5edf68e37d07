/*
 * Normalizes calls arriving from web pages. resolveMethodName maps alias spellings onto canonical
 * method names, and resolveLegacyRoute maps legacy route names onto navigation actions.
 * parseBridgeUrl turns a URL, with its host as the method name and its query as arguments, into a
 * request object.
 */
package com.calvotia.read.ui.activity

import android.net.Uri
import org.json.JSONObject

object BridgeMethods {

    /**
     * These are the canonical method names; several are the targets that resolveMethodName maps
     * aliases onto.
     */
    val SUPPORTED_METHODS = setOf(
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

    fun resolveMethodName(methodName: String, args: JSONObject): String {
        val normalized = when (methodName) {
            "navigate" -> {
                // Parameters are taken from "arguments", then "args", then "data", and otherwise
                // from the top-level object.
                val params = when {
                    args.optJSONObject("arguments") != null -> args.optJSONObject("arguments")!!
                    args.optJSONObject("args") != null -> args.optJSONObject("args")!!
                    args.optJSONObject("data") != null -> args.optJSONObject("data")!!
                    else -> args
                }
                when {
                    // optString returns an empty string for a missing key. So {"args":{"url":"x"}}
                    // becomes loadUrl, while a navigate with neither url nor webview stays
                    // "navigate".
                    params.optString("url").isNotEmpty() -> "loadUrl"
                    params.optString("webview").isNotEmpty() -> "loadUrl"
                    else -> methodName
                }
            }
            "setnavbar" -> "setNaviBarTitle"
            "setbackgroundcolor" -> "setBackgroundColor"
            "setwebview" -> "setWebview"
            "copy_link" -> "copyLink"
            "share_facebook" -> "shareFacebook"
            "share_other" -> "shareOther"
            "version_update" -> "openUrl"
            "handleurl" -> "openUrl"
            "api_hook" -> "apiHook"
            "subscription_status" -> "subscriptionStatus"
            "back" -> "goBack"
            else -> methodName
        }
        // Matching is exact and case-sensitive, so an unlisted spelling such as "SetNavBar" passes
        // through unchanged.
        return normalized
    }

    fun resolveLegacyRoute(route: String): String {
        // Page-opening routes such as "app_page" or "h5" all become "pushNamed", and unknown
        // routes are returned as given.
        return when (route) {
            "app_page", "newwebview", "h5", "login", "navigate" -> "pushNamed"
            "closewebview" -> "pop"
            "share_dialog" -> "dialog"
            else -> route
        }
    }

    fun parseBridgeUrl(url: String): BridgeUrlRequest? {
        val uri = Uri.parse(url)
        val methodName = uri.host.orEmpty()
        // A URL with no host yields null, since there is no method name.
        if (methodName.isEmpty()) return null
        val params = JSONObject()
        uri.queryParameterNames.forEach { key ->
            params.put(key, uri.getQueryParameter(key))
        }
        val request = JSONObject().apply {
            put("name", methodName)
            put("arguments", params)
            // The callback stays inside the arguments and is also copied to the top level when
            // present.
            params.opt("callback")?.let { put("callback", it) }
        }
        return BridgeUrlRequest(methodName = methodName, request = request)
    }
}
