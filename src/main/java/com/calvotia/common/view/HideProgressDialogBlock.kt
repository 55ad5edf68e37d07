package com.calvotia.common.view

import android.app.Dialog

internal class HideProgressDialogBlock(
    private val runOnMainThreadReceiver: BaseActivityV2,
    private val activity: BaseActivityV2
) {
    fun run() {
        if (runOnMainThreadReceiver.isFinishing || runOnMainThreadReceiver.isDestroyed) return
        activity.loadSirFactory?.takeIf(Dialog::isShowing)?.dismiss()
        // Cleared even if not showing, so the next show creates a fresh dialog.
        activity.loadSirFactory = null
    }
}
