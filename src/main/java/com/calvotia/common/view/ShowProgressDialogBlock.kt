/*
 * Shows the activity's shared LoadSir dialog, creating and caching it on first use, after applying
 * the cancelable and description settings.
 */
package com.calvotia.common.view

internal class ShowProgressDialogBlock(
    private val runOnMainThreadReceiver: BaseActivityV2<*>,
    private val activity: BaseActivityV2<*>,
    private val cancelable: Boolean,
    private val loadDescription: String?
) {
    fun run() {
        if (runOnMainThreadReceiver.isFinishing || runOnMainThreadReceiver.isDestroyed) return

        // Reusing activity.loadSirFactory means repeated calls update one dialog instead of
        // stacking new ones.
        val sirFactory = activity.loadSirFactory ?: dialog.LoadSir(activity).also {
            activity.loadSirFactory = it
        }
        sirFactory.setCancelable(cancelable)
        sirFactory.setDescriptionVisible(!loadDescription.isNullOrBlank())
        sirFactory.setDescription(loadDescription)
        // Settings still reach an already visible dialog, but show is called only when it is not
        // showing.
        if (!sirFactory.isShowing) {
            sirFactory.show()
        }
    }
}
