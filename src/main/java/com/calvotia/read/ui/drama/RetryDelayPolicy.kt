/*
 * Retries only the listed transient errors, and at most twice: retryCount 0 waits 800 ms, 1 waits
 * 1600 ms, and any other count gives null.
 */
package com.calvotia.read.ui.drama

object RetryDelayPolicy {
    fun retryDelayMs(retryCount: Int, errorMessage: String?): Long? {
        val isTransientError =
            errorMessage?.startsWith("ERROR_NETWORK_") == true ||
                errorMessage == "ERROR_DEMUXER_OPENURL" ||
                errorMessage == "ERROR_GENERAL_EIO"
        return if (isTransientError && retryCount in 0..1) {
            800L * (retryCount + 1)
        } else {
            null
        }
    }
}
