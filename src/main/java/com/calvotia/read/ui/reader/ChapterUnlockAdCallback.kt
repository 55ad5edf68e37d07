/*
 * Handles each stage of one rewarded-ad attempt to unlock a chapter, working through a
 * RewardAdHelper host that holds the context, owner, loading UI, watch counter and callback. When
 * the ad starts, it hides the loading indicator. If no reward is earned, it closes any progress
 * dialog and opens the H5 fallback dialog. When the ad is dismissed, it counts one watch, then
 * either unlocks the chapter through the host or re-notifies the pending listeners so another ad
 * can follow.
 */
package com.calvotia.read.ui.reader

import com.calvotia.common.view.BaseActivity
import com.calvotia.common.view.BaseKActivity
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import com.calvotia.read.ui.UnlockType

/**
 * Callback for the chapter unlock rewarded ad flow.
 */
class ChapterUnlockAdCallback(
    val host: RewardAdHelper,
    val unlockCount: Int,
    val chapter: ChapterDetailsBean
) : RewardStateListener {

    override fun onStart() {
        host.hideLoading()
    }

    override fun onRewardResult(rewarded: Boolean) {
        val ctx = host.context
        // The two activity base types are checked separately because the context may be either
        // one.
        if (ctx is BaseActivity) {
            ctx.hideProgressDialog()
        }
        if (ctx is BaseKActivity<*>) {
            ctx.hideProgressDialog()
        }
        // A rewarded result does nothing more here; counting and unlocking happen in onDismissed.
        if (!rewarded) {
            FallbackH5Dialog.loadAndShow(
                host.context,
                host.owner,
                "4",
                // Finishing the H5 tasks unlocks the chapter as an H5 ad unlock.
                { host.callback.callback?.onAdUnlockCompleted(UnlockType.H5_AD, chapter) },
                null,
                FallbackH5Dialog.READER_AD_UNLOCK,
                chapter.novel_id,
                { it },
                { RewardAdHelper.showLoading(host) },
                { host.hideLoading() }
            )
        }
    }

    override fun onDismissed() {
        // The counter lives on the host, so it accumulates across successive ads for the same
        // unlock.
        host.watchProgress++
        AdMobPreloadManager.logAdFlow(
            "奖励", "已发放", "用户完成激励视频",
            AdPosition.READ_UNLOCK_REWARD, "阅读页",
            ", ${host.buildWatchAdLog(chapter, unlockCount)}", "激励展示"
       )
        // For example, with unlockCount 3, the first two dismissals re-notify the listeners and
        // the third unlocks the chapter.
        if (host.watchProgress >= unlockCount) {
            host.unlockByRewardAd(chapter)
        } else {
            // More rewards are still needed: notify every listener again
            val callback = host.callback
            val listeners = callback.pendingCallbacks
            val size = listeners.size
            for (i in 0 until size) {
                listeners[i].onChapterSelected(callback.chapter)
            }
        }
    }
}
