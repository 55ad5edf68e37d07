/*
 * Stores an async attribution dialog state on the view model and nudges the home popup queue.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.AsyncAttributionDialogState
import logging.Logger2
internal fun enqueueAsyncAttributionDialog(viewModel: DiscoverViewModel, dialogState: AsyncAttributionDialogState) {
    viewModel.asyncAttributionDialogState = dialogState
    Logger2.log(
        "AsyncAttribution",
        "异步补偿归因弹窗加入首页队列: action=${dialogState.action}, hasCheckedSchedulerDialogInfo=${viewModel.schedulerDialogPending}, isCheckingSchedulerDialogInfo=${viewModel.popupShown}"
    )
    // With no finished or running check, a full check starts; once a check has finished, the queue
    // shows directly; during a check, onSchedulerDialogInfoChecked shows it later.
    if (!viewModel.schedulerDialogPending && !viewModel.popupShown) {
        viewModel.getSchedulerDialogInfoIfNeed()
    } else if (!viewModel.popupShown) {
        viewModel.showSchedulerDialogIfNeed()
    }
}
