package com.calvotia.common.view

import androidx.work.impl.model.f_2
import com.hjq.toast.Toaster
import ui.ShowMessage
import ui.UiEvent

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
