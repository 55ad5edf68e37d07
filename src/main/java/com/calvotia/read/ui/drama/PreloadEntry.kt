/*
 * Per-source preload state: loader task id, status, submission count, and the retry count and
 * retry time held in retryPolicy.
 */
package com.calvotia.read.ui.drama

class PreloadEntry internal constructor(
    val source: ShortDramaPlaybackSource,
    val durationMs: Int
) {
    var taskId: String? = null
    var status: ShortDramaMediaPreloader.Status = ShortDramaMediaPreloader.Status.WAITING
    var attempts = 0
    val retryPolicy = PlaybackProgress()
}
