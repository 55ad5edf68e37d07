/*
 * Calls drainPending once for each item taken from signal.
 */
package com.calvotia.read.data.local.drama

internal suspend fun ShortDramaWatchRecorder.drainOnSignal() {
    for (ignored in signal) {
        drainPending()
    }
}
