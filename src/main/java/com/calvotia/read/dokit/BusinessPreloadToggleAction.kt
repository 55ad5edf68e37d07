/*
 * Flips the global business preload switch on AdMobPreloadManager's coordinator when invoked from
 * the debug panel, and destroys all of its caches when the switch goes off. It then logs the
 * change, shows a toast and asks the panel to redraw its status.
 */
package com.calvotia.read.dokit

import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.utils.ThreadUtils

internal class BusinessPreloadToggleAction(
    private val receiver: AdMobRewardDebugPanel,
) : () -> Unit {
    override fun invoke() {
        val coordinator = AdMobPreloadManager.coordinator
        val wasEnabled = synchronized(coordinator) { coordinator.globalEnabled }
        val enabled = !wasEnabled
        // Setting the flag, logging and destroying all happen under the coordinator's lock, so
        // they run as one step with respect to other code locking it.
        synchronized(coordinator) {
            coordinator.globalEnabled = enabled
            coordinator.preloadLogger.log(
                "开关",
                if (enabled) "开启" else "关闭",
                "更新全局预加载开关",
                source = "SDK",
            )
            if (!enabled) {
                coordinator.destroyAll("全局预加载开关关闭")
            }
        }
        AdMobPreloadManager.logAdFlow(
            "调试",
            if (enabled) "已开启" else "已关闭",
            "DoKit 更新业务预加载开关",
            source = "DoKit",
            extra = ", 明细=${AdMobPreloadDebugRunner.describePositions()}",
        )
        ThreadUtils.postToast(
            if (enabled) "已开启业务激励预加载"
            else "已关闭业务激励预加载，并清空正式业务缓存"
        )
        receiver.refreshStatus()
    }
}
