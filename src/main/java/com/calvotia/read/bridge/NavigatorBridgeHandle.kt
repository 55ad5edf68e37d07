/*
 * Sends a navigation push, keyed by its "route" string, to a home tab, a book screen, the coin
 * pack screen, the store sheet or a web page, and reports unknown routes. The reading and novel
 * routes read parameters.novel_id and run their navigation in the purchase manager's connection
 * scope, so handleRoute returns before those navigations finish.
 */
package com.calvotia.read.bridge

import android.content.Intent
import app.util.LogUtils
import com.calvotia.read.MainActivity
import com.calvotia.read.billing.platform.PlayPurchaseManager
import com.calvotia.read.model.HomeTab
import com.calvotia.read.ui.activity.ActivityWebViewActivity
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

fun NavigatorBridge.handleRoute() {
    val route = rawData.opt("route")
    LogUtils.logDebug("推送路由跳转:$route")
    when (route) {
        "tabbar/library" -> {
            goHomeTab(HomeTab.Library)
        }

        "tabbar/discover" -> {
            goHomeTab(HomeTab.Discover)
        }

        "tabbar/rewards" -> {
            goHomeTab(HomeTab.Rewards)
        }

        "tabbar/genres" -> {
            goHomeTab(HomeTab.Genres)
        }

        "tabbar/me" -> {
            goHomeTab(HomeTab.Me)
        }

        "tabbar/search" -> {
            goHomeTab(HomeTab.Search)
        }

        "novel/detail" -> {
            goBookDetails()
        }

        "reading" -> {
            // novel_id is turned into a string whatever its JSON type; if parameters or novel_id
            // is absent, nothing is launched.
            val modelId = (rawData.opt("parameters") as? JSONObject)?.opt("novel_id")?.toString()
            if (modelId != null) {
                PlayPurchaseManager.getInstance().connectionScope.launch {
                    goReading(modelId, this@handleRoute)
                }
            }
        }

        "novel" -> {
            val modelId = (rawData.opt("parameters") as? JSONObject)?.opt("novel_id")?.toString()
            if (modelId != null) {
                PlayPurchaseManager.getInstance().connectionScope.launch {
                    goNovel(modelId, this@handleRoute)
                }
            }
        }

        "coin_pack" -> {
            ContainerActivity.Companion.start(CoinPackSubscribeFragment::class.java, context, null)
        }

        "me/recharge_center" -> {
            // MainActivity is started before showStoreSheet is launched in the connection scope.
            context.startActivity(Intent(context, MainActivity::class.java))
            PlayPurchaseManager.getInstance().connectionScope.launch {
                showStoreSheet()
            }
        }
        "web" -> {
            // A missing url becomes an empty string after trimming, and only strings accepted by
            // isHttpUrl open the web view.
            val url = (rawData.opt("parameters") as? JSONObject)?.optString("url")?.trim().orEmpty()
            if (isHttpUrl(url)) {
                ActivityWebViewActivity.Launcher.start(context, url, templateActivityEntry)
            }
        }
        else -> {
            // Any route not listed here, including a missing one, ends up reported.
            reportUnknownRoute()
        }
    }
}
