package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import app.util.LogUtils
import kotlinx.coroutines.launch

/**
 * Emits at most one cached dialog item, checking selectedProduct, then guideAdUnlock, then
 * bubbleBanner. Each goes to its own state flow, and the first non-null one wins.
 */
internal fun DiscoverViewModel.showSchedulerDialogIfNeed() {
    viewModelScope.launch {
        // When needShowSchedulerDialog is false nothing is emitted, but the fields stay cached for
        // a later call.
        if (!this@showSchedulerDialogIfNeed.needShowSchedulerDialog) {
            return@launch
        }
        // Each return@launch stops lower-priority items from also emitting.
        this@showSchedulerDialogIfNeed.selectedProduct?.let {
            this@showSchedulerDialogIfNeed.channelState.tryEmit(it)
            return@launch
        }
        this@showSchedulerDialogIfNeed.guideAdUnlock?.let {
            this@showSchedulerDialogIfNeed.bannerState.tryEmit(it)
            return@launch
        }
        LogUtils.logDebugTagged(
            "DiscoverViewModel",
            "emit popupItem = ${this@showSchedulerDialogIfNeed.bubbleBanner}"
        )
        this@showSchedulerDialogIfNeed.bubbleBanner?.let{
            this@showSchedulerDialogIfNeed.categoriesState.tryEmit(it)
        }
    }
}
