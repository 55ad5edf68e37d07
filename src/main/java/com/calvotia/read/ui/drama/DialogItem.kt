/*
 * Arguments the unlock dialog reads: drama id, episode number and price text.
 */
package com.calvotia.read.ui.drama

data class DialogItem(
    val dramaId: String,
    val episodeIndex: Int,
    val unlockPriceText: String
)
