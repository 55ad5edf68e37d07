/*
 * Counts reward-ad views toward unlocking one chapter on behalf of a RewardAdUnlocker. Each
 * dismissal raises host.watchedCount and either grants the reward or refreshes the preview texts.
 * A failed load hides progress dialogs and opens an H5 fallback whose success callback also grants
 * the reward.
 */
package com.calvotia.read.ui.reader

import ads.SplashAdListener
import com.calvotia.common.view.BaseKActivity
import com.calvotia.common.view.DestroyableContext
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.dialog.BackgroundStyler
import com.calvotia.read.ui.dialog.FallbackH5Dialog

class UnlockCallback(
    val host: RewardAdUnlocker,
    val adTotalTimes: Int,
    val chapter: ChapterDetailsBean
) : SplashAdListener {

    override fun onAdDismissed() {
        host.watchedCount += 1
        // With adTotalTimes 2, the first dismissal brings the count to 1 and only refreshes the
        // texts; the second reaches 2 and grants the chapter.
        if (host.watchedCount >= adTotalTimes) {
            host.onRewardGranted(chapter)
        } else {
            host.listener?.refreshPreviewTexts()
        }
    }

    override fun onAdLoaded(success: Boolean) {
        (host.context as? DestroyableContext)?.hideProgressDialog()
        (host.context as? BaseKActivity)?.hideProgressDialog()
        if (!success) {
            //加载失败，使用 fallback 静态答题 H5
            FallbackH5Dialog.loadAndShow(
                host.context!!,
                host.fragment,
                "4",
                { host.onRewardGranted(chapter) },
                null,
                "reader_ad_unlock",
                chapter.novelId,
                BackgroundStyler(adTotalTimes, host.watchedCount),
                { (host.context as? BaseKActivity)?.showProgressDialog() },
                { (host.context as? BaseKActivity)?.hideProgressDialog() }
            )
        }
    }

    override fun onStart() {
        host.onAdStart()
    }
}
