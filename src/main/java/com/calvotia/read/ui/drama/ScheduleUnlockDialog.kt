/*
 * Asks the view model whether the item is affordable; only a false answer opens the store sheet,
 * while true or null just logs.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.withResumed

internal suspend fun ShortDramaFeedActivity.scheduleUnlockDialog(item: ShortDramaFeedItem) {
    val affordable = feedViewModel.canAffordEpisode(item)
    when (affordable) {
        true -> DebugLog.logDebug("余额足够，不弹商城，等待点击解锁：${describeEpisode(item)}")
        // The sheet waits until the activity is resumed before showing.
        false -> lifecycle.withResumed {
            ShortDramaFeedActivity.maybeShowStoreSheet(this, item)
        }
        null -> DebugLog.logError("余额获取失败，不弹商城：${describeEpisode(item)}")
    }
}
