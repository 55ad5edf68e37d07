/*
 * Maps a push or bridge payload's route string to a screen. Tab routes go to openHomeTab. The
 * reading and novel routes launch main-scope coroutines with the novel id and this bridge. The web
 * route opens only URLs that isHttpUrl accepts. Unknown routes go to handleUnsupported. Several
 * branches do nothing when their parameters are missing, and those cases are not logged as
 * unsupported.
 */
package com.calvotia.read.bridge

import android.content.Intent
import com.calvotia.read.MainActivity
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.HomeTab
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject

internal fun NavigatorBridge.handleRoute() {
    // opt returns Any?; when compares it with String.equals, so a non-string or missing route
    // falls through to else.
    val route = rawData.opt("route")
    Logger2.log("推送路由跳转:$route")
    when (route) {
        "tabbar/library" -> openHomeTab(HomeTab.Library)
        "tabbar/discover" -> openHomeTab(HomeTab.Discover)
        "tabbar/rewards" -> openHomeTab(HomeTab.Rewards)
        "tabbar/genres" -> openHomeTab(HomeTab.Genres)
        "tabbar/me" -> openHomeTab(HomeTab.Me)
        "tabbar/search" -> openHomeTab(HomeTab.Search)
        "novel/detail" -> openNovelDetail()
        "reading" -> {
            val parameters = rawData.opt("parameters") as? JSONObject
            val novelId = parameters?.opt("novel_id")?.toString()
            // No novel_id means nothing happens and nothing is logged.
            novelId?.let {
                // Passes the bridge itself so the suspending helper can use its context after the
                // delay.
                PlayBillingManager.getInstance().getMainScope().launch { openReadingPosition(it, this@handleRoute) }
            }
        }
        "novel" -> {
            val parameters = rawData.opt("parameters") as? JSONObject
            val novelId = parameters?.opt("novel_id")?.toString()
            novelId?.let {
                PlayBillingManager.getInstance().getMainScope().launch { openNovelFromRecord(it, this@handleRoute) }
            }
        }
        "coin_pack" -> ContainerActivity.start(CoinPackSubscribeFragment::class.java, context, null)
        "me/recharge_center" -> {
            // Same order as openHomeTab: start MainActivity first, then show the sheet from a
            // coroutine.
            context.startActivity(Intent(context, MainActivity::class.java))
            PlayBillingManager.getInstance()
                .getMainScope()
                .launch { showStoreSheetDelayed() }
        }
        "web" -> {
            val parameters = rawData.opt("parameters") as? JSONObject
            // Missing parameters give null, then orEmpty gives "", and isHttpUrl rejects it.
            val webUrl = parameters?.optString("url").orEmpty().trim()
            // Non-http URLs are dropped silently rather than sent to handleUnsupported.
            if (isHttpUrl(webUrl)) {
                ActivityWebViewActivity.start(
                    context,
                    webUrl,
                    templateActivityEntry
                )
            }
        }
        else -> handleUnsupported()
    }
}
