package com.calvotia.read.track.exposure

object ExposureLogger {

    private val messageCache = mutableMapOf<String, String>()
    private val tags = mutableMapOf<String, String>()

    /**
     * JvmStatic lets Java callers invoke debug without going through INSTANCE.
     */
    @JvmStatic
    fun log(key: String, message: String) {
        // Logging is disabled; messages are discarded.
    }
}
