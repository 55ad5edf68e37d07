package com.calvotia.read.ui.drama

import android.util.Log
import com.calvotia.read.BuildConfig

/**
 * DebugLog
 *
 * 说明：
 * 仅在 Dev 开关打开时输出日志。
 */
object DebugLog {
    /**
     * Both methods drop the message entirely when BuildConfig.Dev is false.
     */
    @JvmStatic
    fun logDebug(message: String) {
        if (BuildConfig.Dev) {
            Log.d("DebugLog", message)
        }
    }

    @JvmStatic
    fun logError(message: String) {
        if (BuildConfig.Dev) {
            Log.e("DebugLog", message)
        }
    }

    /**
     * Logs the premium player capabilities as the licence check last reported them (Dev builds
     * only); the licence callback calls it after each report.
     */
    @JvmStatic
    fun refresh() {
        logDebug("高级能力：" + ShortDramaPremiumStore.state.value)
    }
}
