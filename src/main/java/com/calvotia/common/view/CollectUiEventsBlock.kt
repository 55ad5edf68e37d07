/*
 * Turns UI events into toasts for activities and fragments, and only ShowMessage events produce
 * any effect.
 */
package com.calvotia.common.view

import com.hjq.toast.Toaster
import ui.ShowMessage
import ui.UiEvent

internal class CollectUiEventsBlock(
    private val activity: BaseActivityV2<*>
) {
    fun handle(event: UiEvent) {
        when (event) {
            is ShowMessage -> {
                // Resolve the message to its display text; blank text is not shown
                event.message.resolve(activity)
                    ?.takeIf { it.isNotBlank() }
                    ?.let(Toaster::show)
            }
        }
    }
}

internal fun BaseFragmentV2<*>.handleUiEvent(event: UiEvent) {
    when (event) {
        is ShowMessage -> {
            // requireContext means this may only run while the fragment is attached; null or blank
            // text shows nothing.
            val msg = event.message.resolve(requireContext())
            if (!msg.isNullOrBlank()) {
                Toaster.show(msg)
            }
        }
    }
}
