/*
 * Wraps a player status as an AdapterState; toString prints only the status.
 */
package com.calvotia.read.ui.drama

data class ShortDramaVideoState(
    val status: ShortDramaPlayerStatus
) : AdapterState {
    override fun toString(): String = "Video(status=$status)"
}
