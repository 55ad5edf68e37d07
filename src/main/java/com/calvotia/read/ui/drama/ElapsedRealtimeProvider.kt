/*
 * Supplies monotonic milliseconds since boot, including deep sleep, via
 * SystemClock.elapsedRealtime.
 */
package com.calvotia.read.ui.drama

import android.os.SystemClock

internal object ElapsedRealtimeProvider : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
