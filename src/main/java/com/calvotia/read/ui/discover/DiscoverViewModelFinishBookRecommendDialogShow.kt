/*
 * Marks the Discover recommendation as handled in DataManager, then clears bubbleBanner so the
 * scheduler no longer shows it.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import com.calvotia.read.model.db.DataManager
import kotlinx.coroutines.launch

internal fun DiscoverViewModel.finishBookRecommendDialogShow() {
    viewModelScope.launch {
        DataManager.getInstance().markRecommendDiscover()
        this@finishBookRecommendDialogShow.bubbleBanner = null
    }
}
