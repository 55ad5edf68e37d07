package com.calvotia.common.view

import com.hjq.toast.Toaster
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
