/*
 * Adapter state wrapping a playback failure, which toString prints as Error.
 */
package com.calvotia.read.ui.drama

data class ErrorPage(
    val failure: PlaybackFailureInfo
) : AdapterState {
    override fun toString(): String = "Error(failure=$failure)"
}
