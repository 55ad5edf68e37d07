/*
 * Forwards each episode progress update to onItemProgressChanged unchanged.
 */
package com.calvotia.read.ui.drama

/**
 * 将播放进度交给页面绘制。
 */
internal fun ShortDramaFeedActivity.handleEpisodeProgress(progress: EpisodeProgress) {
    onItemProgressChanged(progress)
}
