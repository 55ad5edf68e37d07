/*
 * Saves the current server time under a per-user key once the guide ad unlock dialog has shown,
 * then clears guideAdUnlock. getSchedulerDialogInfoIfNeed reads that key to wait 24 hours before
 * fetching again.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.launch

internal fun DiscoverViewModel.finishGuideAdUnlockDialogShow() {
    viewModelScope.launch {
        // With no user nothing is stored, but the field below is still cleared.
        UserInfoManager.getInstance().getUserInfo()?.let {
            DataManager.getInstance()
                .putLong("key_guide_ad_unlock_show_time_" + it.id, DateUtils.getServerTime())
        }
        this@finishGuideAdUnlockDialogShow.guideAdUnlock = null
    }
}
