/*
 * Navigation helpers for NavigatorBridge. openHomeTab starts MainActivity and then changes the tab
 * from a main-scope coroutine. openNovelDetail builds an in-app detail URI from the push
 * parameters. isHttpUrl accepts only http or https URLs that have a host.
 */
package com.calvotia.read.bridge

import android.content.Intent
import android.net.Uri
import com.calvotia.read.MainActivity
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.HomeTab
import com.calvotia.read.ui.activity.BookDetailsActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

fun NavigatorBridge.openHomeTab(tab: HomeTab) {
    context.startActivity(Intent(context, MainActivity::class.java))
    // The tab change is launched after the activity start request, so it runs in a later coroutine
    // step and not inside this call.
    PlayBillingManager.getInstance()
        .getMainScope()
        .launch { delayedHomeTabChange(tab) }
}

fun isHttpUrl(webUrl: String): Boolean {
    // Blank input is rejected before parsing.
    if (webUrl.isBlank()) return false
    val uri = Uri.parse(webUrl)
    val scheme = uri.scheme
    // A relative URL has a null scheme; equals on a null String returns false, so such input is
    // rejected, as is an http URL with a blank host.
    return (scheme.equals("http", ignoreCase = true)
            || scheme.equals("https", ignoreCase = true))
            && !uri.host.isNullOrBlank()
}

fun NavigatorBridge.openNovelDetail() {
    // Missing or non-object parameters leave novelId null, and the detail screen still opens.
    val parameters = rawData.opt("parameters") as? JSONObject
    val novelId = parameters?.opt("novel_id")?.toString()
    // alias_id and origin_novel_id are always fixed to "0".
    val uri = Uri.Builder()
        .scheme("calvotia")
        .authority("novel")
        .path("/detail")
        .appendQueryParameter("novel_id",novelId)
        .appendQueryParameter("alias_id","0")
        .appendQueryParameter("origin_novel_id", "0")
        .build()
    context.startActivity(Intent(context, BookDetailsActivity::class.java).apply {
        data = uri
    })
}
