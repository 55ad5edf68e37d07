/*
 * Source state for a locked episode; toString prints Locked(...).
 */
package com.calvotia.read.ui.drama

data class LockedState(
    val episodeId: String,
) : SourceState {
    override fun toString(): String = "Locked(episodeId=$episodeId)"
}
