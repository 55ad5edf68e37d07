package com.calvotia.read.ui.drama

/**
 * 指向 [ShortDramaDebugLogger.d] 的回调。
 */
private class ShortDramaAdaptiveBitrate1(
    private val receiver: ShortDramaDebugLogger,
) : (String) -> Unit {
    /**
     * Passes each message to d unchanged.
     */
    override fun invoke(message: String) {
        receiver.d(message)
    }
}
