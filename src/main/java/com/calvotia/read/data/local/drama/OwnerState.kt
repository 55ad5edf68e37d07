/*
 * Pairs an owner with a mutable session id and sequence, both starting at -1.
 */
package com.calvotia.read.data.local.drama

internal data class OwnerState(
    val owner: ShortDramaWatchOwner,
    var sessionId: Long = -1L,
    var sequence: Long = -1L
)
