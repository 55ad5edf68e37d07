package com.calvotia.common.view

import androidx.work.impl.model.f_2
import com.hjq.toast.Toaster
import ui.ShowMessage
import ui.UiEvent

internal class CollectUiEventsBlock(
    private val activity: BaseActivityV2
) {
    fun handle(event: uievent.UiEvent) {
        // Only ShowMessage does anything; other events, and messages resolving to null, are
        // dropped.
        when (event) {
            is uievent.ShowMessage -> {
                // Resolve the message to its display text; blank text is not shown
                androidx.work.impl.model.f_2.b0(event.message, activity)
                    ?.takeIf { it.isNotBlank() }
                    ?.let(Toaster::show)
            }
        }
    }
}

internal fun BaseFragmentV2<*>.handleUiEvent(event: UiEvent) {
    when (event) {
        is ShowMessage -> {
            val msg = f_2.b0(event.message, requireContext())
            // A null or blank resolved message shows no toast.
            if (!msg.isNullOrBlank()) {
                Toaster.show(msg)
            }
        }
    }
}
