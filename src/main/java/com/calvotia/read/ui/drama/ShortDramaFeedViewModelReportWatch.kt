/*
 * Reports that an episode was watched while holding the load mutex, so it runs one at a time with
 * other work that holds that mutex, and skips the report when the session is no longer current. A
 * successful report posts a drama read-record event only while pendingRefresh is false, then sets
 * it so later successes stay silent. Failures are only logged.
 */
package com.calvotia.read.ui.drama

import org.greenrobot.eventbus.EventBus
import com.calvotia.read.data.remote.v2.ApiSuccess
import com.calvotia.read.model.event.ReadRecordEvent
import com.calvotia.read.ui.common.ContentTypeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

internal suspend fun ShortDramaFeedViewModel.reportWatchOnce(
    scope: CoroutineScope,
    item: ShortDramaFeedItem,
) {
    loadMutex.withLock {
        if (!isCurrentSession()) {
            return
        }
        DebugLog.logDebug("当前集数据已就绪，上报短剧浏览记录：${describeEpisode(item)}")
        val result = repository.reportWatch(dramaId = item.dramaId, episodeId = item.episodeId)
        // Cancellation during the request throws here, so no event is posted.
        scope.ensureActive()
        when (result) {
            is ApiSuccess -> {
                val shouldRefresh = !pendingRefresh
                if (shouldRefresh) {
                    pendingRefresh = true
                    // Notify listeners that the drama read record changed, only once.
                    EventBus.getDefault().post(ReadRecordEvent(ContentTypeTab.Drama.contentType))
                }
                DebugLog.logDebug("短剧观看记录上报成功：${describeEpisode(item)}, 刷新短剧浏览记录=$shouldRefresh")
            }

            else -> {
                DebugLog.logError("短剧观看记录上报失败，不影响播放：${describeEpisode(item)}, result=${result.describeResult()}")
            }
        }
    }
}
