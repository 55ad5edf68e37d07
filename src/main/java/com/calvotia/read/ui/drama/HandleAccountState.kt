package com.calvotia.read.ui.drama

import com.calvotia.read.data.local.drama.ShortDramaAccountState

/**
 * 账户状态变化后，若当前会话已失效则关闭播放页。
 */
internal fun ShortDramaFeedActivity.handleAccountState(account: ShortDramaAccountState) {
    // An account change alone never closes the page; only a session that is no longer current does.
    if (!feedViewModel.isCurrentSession()) {
        exitForAccountChange()
    }
}
