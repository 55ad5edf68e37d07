/*
 * The defaults describe generation zero with no user and an unresolved state.
 */
package com.calvotia.read.data.local.drama

data class ShortDramaAccountState(
    val generation: Long = 0L,
    val userId: String? = null,
    val changing: Boolean = false,
    val resolved: Boolean = false,
)
