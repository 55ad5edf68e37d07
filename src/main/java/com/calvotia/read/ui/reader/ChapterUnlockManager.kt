/*
 * Decides whether a chapter can be unlocked by watching a rewarded ad, and hands the work to a
 * strategy chosen per chapter. canUnlockByAd first requires the user's coins to be below the
 * chapter price and then asks the strategy. getAdButtonText builds on that and falls back to a
 * string resource. Only unlock type 5 gets a RewardAdHelper, which is created once and reused;
 * every other chapter gets an inert strategy. The manager observes the fragment's lifecycle, and
 * on destroy it starts an ad preload and drops its references.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calvotia.read.R
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.ad.AdMobPreloadManager

class ChapterUnlockManager(activity: FragmentActivity, fragment: ReaderContentFragment) : DefaultLifecycleObserver, RewardAdCallback {
    var context: Context? = activity
    var fragment: ReaderContentFragment? = fragment
    var callback: ReaderContentFragment.AdCallbackListener? = null
    var chapter: ChapterDetailsBean? = null
    var adUnlockStrategy: RewardAdHelper? = null
    val pendingCallbacks = ArrayList<ChapterSelectListener>()

    init {
        // Registers with the fragment's lifecycle so that onDestroy runs when the fragment is
        // destroyed.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * 策略调度：根据章节模式选择对应的解锁策略
     */
    fun selectStrategy(chapter: ChapterDetailsBean?): RewardAdCallback {
        if (chapter != null) {
            if (chapter.getFree_unlock_config() != null && chapter.getFree_unlock_config().getUnlock_type() == 7 && chapter.getUnlock_ad_ids() != null) {
                chapter.getUnlock_ad_ids().isEmpty()
            }
            if (chapter.getFree_unlock_config() != null && chapter.getFree_unlock_config().getUnlock_type() == 5) {
                // The helper is created on the first type-5 chapter and reused until onDestroy
                // clears it; context and fragment must still be set at that point.
                adUnlockStrategy ?: let {
                    adUnlockStrategy = RewardAdHelper(context!!, fragment!!, this)
                }
                return adUnlockStrategy!!
            }
        }
        // Any other chapter, including null, gets a new strategy that offers no ad unlock.
        return object : RewardAdCallback {
            override fun resetProgress() {}
            override fun canUnlockByAd(chapterInfo: ChapterDetailsBean) = false
            override fun getAdButtonText(chapterInfo: ChapterDetailsBean) = ""
            override fun showRewardAd(chapterInfo: ChapterDetailsBean) {}
        }
    }

    override fun resetProgress() {}

    override fun showRewardAd(chapter: ChapterDetailsBean) {
        this.chapter = chapter
        selectStrategy(chapter).showRewardAd(chapter)
    }

    /**
     * 检查该章节是否可通过广告解锁
     * 
     * @return true 表示可广告解锁
     */
    override fun canUnlockByAd(chapter: ChapterDetailsBean): Boolean {
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        // For example, a price of 30 with 20 coins goes on to the strategy, while a price of 30
        // with 30 coins, or no user info, returns false.
        if (userInfo != null && chapter.getPrice().toInt() > userInfo.getCoin()) {
            return selectStrategy(chapter).canUnlockByAd(chapter)
        }
        return false
    }

    @Synchronized
    override fun getAdButtonText(chapter: ChapterDetailsBean): String {
        val text = if (canUnlockByAd(chapter)) {
            selectStrategy(chapter).getAdButtonText(chapter)
        } else {
            ""
        }
        // Empty text, whether ad unlock is unavailable or the strategy returned none, becomes the
        // default ad-unlock label; this needs context, which onDestroy clears.
        return if(!TextUtils.isEmpty(text)) text else context!!.getString(R.string.reading_unlock_button_text_ad)
    }

    /**
     * After this runs, calls that use context!! or fragment!! throw, so the manager must not be
     * used once its fragment is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        AdMobPreloadManager.preloadReadUnlock("阅读页销毁")
        callback = null
        pendingCallbacks.clear()
        chapter = null
        adUnlockStrategy = null
        context = null
        super.onDestroy(owner)
        fragment = null
    }
}
