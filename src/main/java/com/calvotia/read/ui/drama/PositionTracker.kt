package com.calvotia.read.ui.drama

/**
 * Resume position of the current episode. It is trusted (confirmed) only once playback moved past
 * baselineMs, the position playback started or last resumed from.
 */
class PositionTracker {
    var progress = ShortDramaPlayerController.PlaybackProgress.EMPTY
    var baselineMs = 0L
    var confirmed = false
}
