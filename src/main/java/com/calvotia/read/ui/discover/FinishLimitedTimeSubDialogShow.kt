/*
 * Records now as the user's last limited-time offer display, clears the cached product and reports
 * the popup closed.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import app.util.DateUtils
internal fun finishLimitedTimeSubDialogShow(viewModel: DiscoverViewModel) {
    DataManager.getInstance().apply {
        var cmsUserInfo = UserInfoManager.getInstance().userInfo
        cmsUserInfo?.let {
            // collectSchedulerDialogState checks limited_shown_time against this; without a user
            // nothing is stored.
            putLong("key_limited_time_sub_show_time_" + it.id, DateUtils.currentTimeMillis())
        }
    }
    viewModel.subProduct = null
    viewModel.onHomePopupClosed()
}
