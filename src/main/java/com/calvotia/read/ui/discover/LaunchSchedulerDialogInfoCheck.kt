/*
 * Runs one home popup check at a time: a guard flag blocks re-entry, then a chain in
 * viewModelScope checks the limited-time offer, the guide ad unlock and the bubble banner in turn,
 * each passing on whether later popups may still show.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import logging.Logger2
internal fun launchSchedulerDialogInfoCheck(viewModel: DiscoverViewModel) {
    if (viewModel.popupShown) {
        Logger2.log("AsyncAttribution", "首页弹窗信息正在检查，跳过重复检查")
        return
    }
    viewModel.popupShown = true
    // onCompletion runs on success, error or cancellation, so popupShown is reset in each case.
    flow { collectSchedulerDialogState(viewModel, this) }
        .flatMapLatest { mapGuideAdUnlockState(viewModel, it) }
        .flatMapLatest { mapBubbleBannerState(viewModel, it) }
        .onCompletion { onSchedulerDialogInfoChecked(viewModel) }
        .launchIn(viewModel.viewModelScope)
}
