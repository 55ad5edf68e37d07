package com.calvotia.common.view

internal class HideProgressDialogBlock(
    private val runOnMainThreadReceiver: BaseActivityV2<*>,
    private val activity: BaseActivityV2<*>
) {
    fun run() {
        if (runOnMainThreadReceiver.isFinishing || runOnMainThreadReceiver.isDestroyed) return
        // Dismissed and cleared even if not showing, so the next show creates a fresh dialog.
        activity.hideProgressDialog()
    }
}
