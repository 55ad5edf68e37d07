/*
 * Decides whether a limited-time subscription offer takes the home popup queue, then emits whether
 * later popups may still show. The offer is loaded only for a user without isReadPass when both
 * time windows hold and no product is cached yet. A non-null subProduct then shows the queue and
 * the emitted value becomes false.
 */
package com.calvotia.read.ui.discover

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import kotlinx.coroutines.flow.FlowCollector
import app.util.DateUtils
internal suspend fun collectSchedulerDialogState(
    viewModel: DiscoverViewModel,
    emit: FlowCollector<Boolean>,
) {
    var isReadPass = UserInfoManager.getInstance().userInfo?.isReadPass == true
    var the30ChannelMPass = DataManager.getInstance().run {
        var cmsUserInfo = UserInfoManager.getInstance().userInfo
        return@run cmsUserInfo?.let { user ->
            val info = AdvertsConfigManager.getInstance().config
            val limitedEntryUnlockPageTime = info?.limited_entry_unlock_page_time?.let {
                // With no stored time the default 0 makes the elapsed time huge, so this window
                // fails; a setting of 60 needs the unlock page entered within the last 60 seconds.
                DateUtils.currentTimeMillis() - getLong("key_entry_unlock_page_time_" + user.id, 0) <= it * 1000L
            } ?: false
            val limitedTimeShownTime = info?.limited_shown_time?.let {
                // A never-shown offer passes here, since the elapsed time from 0 exceeds any
                // limit.
                DateUtils.currentTimeMillis() - getLong("key_limited_time_sub_show_time_" + user.id, 0) >= it * 1000L
            } ?: false
            limitedEntryUnlockPageTime && limitedTimeShownTime
        } ?: false
    }
    if (!isReadPass && the30ChannelMPass && viewModel.subProduct == null) {
        viewModel.subProduct = viewModel.loadLimitedTimeSubProductForDialog()
    }
    if (viewModel.subProduct != null) {
        viewModel.showSchedulerDialogIfNeed()
    }
    val canShowDialog = viewModel.subProduct == null
    emit.emit(canShowDialog)
}
