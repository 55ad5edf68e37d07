/*
 * Unlock outcome, defaulting to not unlocked with null coin and bonus.
 */
package com.calvotia.read.model

data class ShortDramaUnlockResponse(
    val unlocked: Boolean = false,
    val coin: Int? = null,
    val bonus: Int? = null
)
