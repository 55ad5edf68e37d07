/*
 * Turns preload events into one result callback: null on completion, the error code (or UNKNOWN
 * when absent) on failure, and CANCELED on cancellation; failures are also logged with the source
 * described.
 */
package com.calvotia.read.ui.drama

import com.aliyun.loader.OnPreloadListener
import com.aliyun.player.bean.ErrorInfo

class PreloadCallback(
    private val onResult: MediaPreloadFinishCallback,
    private val source: ShortDramaPlaybackSource,
) : OnPreloadListener() {
    override fun onCompleted(vid: String?, format: String?) {
        onResult(null)
    }

    override fun onError(vid: String?, format: String?, errorInfo: ErrorInfo?) {
        DebugLog.logError("媒体预加载失败：${describeSource(source)}")
        val code = errorInfo?.code?.toString() ?: "UNKNOWN"
        onResult(code)
    }

    override fun onCanceled(vid: String?, format: String?) {
        onResult("CANCELED")
    }
}
