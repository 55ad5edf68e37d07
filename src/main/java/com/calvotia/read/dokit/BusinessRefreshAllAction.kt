/*
 * Requests a forced refresh for every debug position in list order and counts how many calls
 * report a trigger. It then toasts that count and refreshes the panel status.
 */
package com.calvotia.read.dokit

import com.calvotia.read.utils.ThreadUtils

internal class BusinessRefreshAllAction(
    private val receiver: AdMobRewardDebugPanel,
) : () -> Unit {
    override fun invoke() {
        var count = 0
        AdMobPreloadDebugRunner.debugPositions.forEach { position ->
            if (AdMobPreloadDebugRunner.triggerDebugRefresh(position)) {
                count += 1
            }
        }
        ThreadUtils.postToast("已触发 $count 个业务缓存拉取第二个广告")
        receiver.refreshStatus()
    }
}
