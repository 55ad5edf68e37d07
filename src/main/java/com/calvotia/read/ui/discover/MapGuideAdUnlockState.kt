/*
 * Middle step of the popup check: for a current book, it fetches guide-ad-unlock data when none is
 * cached and the last display was over a day ago, keeping it only if isValidGuideAdUnlock holds.
 * It shows the queue when unlock data exists and room remained, and emits true only if none is
 * cached and room remained.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import app.util.DateUtils
internal suspend fun mapGuideAdUnlockState(viewModel: DiscoverViewModel, value: Boolean): Flow<Boolean> {
    val bookId = DataManager.getInstance().getString("curr_book_id")
    val showTime = DataManager.getInstance().run {
        var cmsUserInfo = UserInfoManager.getInstance().userInfo
        // Without a user showTime is now, so the one-day test fails; a user with no stored time
        // gets 0 and passes.
        cmsUserInfo?.let { user -> getLong("key_guide_ad_unlock_show_time_" + user.id, 0) } ?: DateUtils.currentTimeMillis()
    }
    // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
    if (!bookId.isNullOrEmpty() && DateUtils.currentTimeMillis() - showTime > 24 * 60 * 60 * 1000L) {
        if (viewModel.guideAdUnlock == null) {
            viewModel.guideAdUnlock = RemoteFlows.toResultFlow(viewModel.discoverRepository.apiService.getGuideAdUnlock(bookId))
                .first().data?.let { result -> if (result.isValidGuideAdUnlock) result else null }
        }
    }
    if (viewModel.guideAdUnlock != null && value) {
        viewModel.showSchedulerDialogIfNeed()
    }
    return flowOf(viewModel.guideAdUnlock == null && value)
}
