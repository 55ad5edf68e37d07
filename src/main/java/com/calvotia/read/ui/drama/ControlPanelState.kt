package com.calvotia.read.ui.drama

/**
 * The feed's playback controls: shown or hidden, expanded while the progress bar is dragged, and
 * settled once a tap has had its effect.
 */
data class ControlPanelState(
    val visible: Boolean = true,
    val expanded: Boolean = false,
    val settled: Boolean = true,
)
