package com.calvotia.read.ui.drama

/**
 * PendingSeek
 *
 * 说明：
 * 保存待执行的 seek 信息，包括目标进度、请求时间以及 seek 是否已完成。
 *
 * @param progress 待定进度
 * @param requestedAt seek请求时间戳
 * @param completed 是否已完成seek
 */
data class PendingSeek(
    val progress: ShortDramaPlayerController.PlaybackProgress,
    val requestedAt: Long,
    val completed: Boolean
)
