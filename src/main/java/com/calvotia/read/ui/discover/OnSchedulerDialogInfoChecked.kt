/*
 * Ends a popup check: marks it done, clears the running flag and shows the queue.
 */
package com.calvotia.read.ui.discover

internal fun onSchedulerDialogInfoChecked(viewModel: DiscoverViewModel) {
    viewModel.schedulerDialogPending = true
    viewModel.popupShown = false
    viewModel.showSchedulerDialogIfNeed()
}
