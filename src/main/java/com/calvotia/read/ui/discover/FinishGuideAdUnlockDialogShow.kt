/*
 * Records now as the user's last guide-ad-unlock display, clears the cached unlock data and
 * reports the popup closed.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import app.util.DateUtils
internal fun finishGuideAdUnlockDialogShow(viewModel: DiscoverViewModel) {
    DataManager.getInstance().apply {
        var cmsUserInfo = UserInfoManager.getInstance().userInfo
        cmsUserInfo?.let {
            // mapGuideAdUnlockState waits 24 hours from this time; without a user nothing is
            // stored.
            putLong("key_guide_ad_unlock_show_time_" + it.id, DateUtils.currentTimeMillis())

        }
    }
    viewModel.guideAdUnlock = null
    viewModel.onHomePopupClosed()
}
