/*
 * Loaded state holding the unlock options response and the selected index, printed as Ready(...).
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.model.ShortDramaUnlockOptionsResponse

data class ReadyState(
    val response: ShortDramaUnlockOptionsResponse,
    val selectedIndex: Int,
) : DramaState {
    override fun toString(): String = "Ready(response=$response, selectedIndex=$selectedIndex)"
}
