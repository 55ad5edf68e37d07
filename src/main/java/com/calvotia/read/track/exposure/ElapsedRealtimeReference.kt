/*
 * Clock function returning milliseconds since boot, including sleep, from SystemClock.
 */
package com.calvotia.read.track.exposure

import android.os.SystemClock

internal object ElapsedRealtimeReference : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
