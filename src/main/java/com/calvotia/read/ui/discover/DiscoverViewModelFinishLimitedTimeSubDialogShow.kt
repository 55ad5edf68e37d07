/*
 * Saves the current server time under a per-user key once the limited-time subscription dialog has
 * shown, then clears selectedProduct. The scheduler compares this key against limited_shown_time.
 */
package com.calvotia.read.ui.discover

import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.launch

internal fun DiscoverViewModel.finishLimitedTimeSubDialogShow() {
    viewModelScope.launch {
        UserInfoManager.getInstance().getUserInfo()?.let {
            DataManager.getInstance()
                .putLong("key_limited_time_sub_show_time_" + it.id, DateUtils.getServerTime())
        }
        this@finishLimitedTimeSubDialogShow.selectedProduct = null
    }
}
