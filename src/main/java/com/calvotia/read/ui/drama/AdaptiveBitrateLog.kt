/*
 * Adapts a DebugLog into a plain string callback that forwards each message to its logDebug.
 */
package com.calvotia.read.ui.drama

/**
 * 指向 [DebugLog.logDebug] 的回调。
 */
private class AdaptiveBitrateLog(
    private val receiver: DebugLog,
) : (String) -> Unit {
    override fun invoke(message: String) {
        receiver.logDebug(message)
    }
}
