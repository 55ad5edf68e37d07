/*
 * Pairs a speed's label text with the float rate it selects.
 */
package com.calvotia.read.ui.drama

data class PlaybackSpeedOption(
    val displayValue: String,
    val value: Float
)
