/*
 * Keeps the control panel's state, pushes each change to onRender, and keeps at most one delayed
 * hide coroutine, replacing it whenever the panel is shown or updateAutoHide runs.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

/** Shows the control panel and hides it again automatically while playback is running. */
class ControlPanelAutoHide(
    private val scope: LifecycleCoroutineScope,
    private val playerState: () -> PlayerState,
    internal val onRender: (ControlPanelState) -> Unit
) {
    var isEnabled = false
    var state = ControlPanelState()
    /**
     * Any non-empty set of lock tokens blocks auto-hide; adding the same token twice still counts
     * once.
     */
    val activeLocks = LinkedHashSet<Any>()
    internal var autoHideJob: Job? = null

    fun canAutoHide(): Boolean {
        if (isEnabled) {
            val state = this.state
            if (state.visible &&
                !state.expanded &&
                activeLocks.isEmpty() &&
                playerState().status == ShortDramaPlayerStatus.PLAYING
            ) {
                return true
            }
        }
        return false
    }

    fun show() {
        state = state.copy(visible = true)
        // Rendering comes before rescheduling so the visible state is drawn even when auto-hide is
        // not allowed.
        onRender(state)
        updateAutoHide()
    }

    fun updateAutoHide() {
        // Cancelling first keeps at most one hide job pending; when canAutoHide is false the panel
        // stays until the next call.
        autoHideJob?.cancel()
        autoHideJob = null
        if (!canAutoHide()) return
        autoHideJob = scope.launch { hideControlsAfterDelay() }
    }
}
