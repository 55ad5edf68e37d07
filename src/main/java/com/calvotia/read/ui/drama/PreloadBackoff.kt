package com.calvotia.read.ui.drama

/**
 * Failed preparations of one next-episode candidate and the earliest time of the next try.
 */
class PreloadBackoff {
    var attempts = 0
    var nextAttemptAtMs = 0L
}
