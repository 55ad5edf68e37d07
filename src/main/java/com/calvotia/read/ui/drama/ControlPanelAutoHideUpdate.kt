/*
 * Waits five seconds, then hides the control panel and renders the new state, but only if
 * canAutoHide still returns true.
 */
package com.calvotia.read.ui.drama

import kotlinx.coroutines.delay

private const val AUTO_HIDE_DELAY_MS = 5000L

/** 延迟后若仍允许自动隐藏，则隐藏控制面板并重新渲染。 */
internal suspend fun ControlPanelAutoHide.hideControlsAfterDelay() {
    delay(AUTO_HIDE_DELAY_MS)
    if (canAutoHide()) {
        state = state.copy(visible = false)
        onRender(state)
    }
}
