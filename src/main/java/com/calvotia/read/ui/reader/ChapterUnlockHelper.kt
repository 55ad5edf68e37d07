/*
 * Decides whether a chapter is locked and what title its preview shows, by handing each question
 * to an unlock strategy chosen from the chapter's free-unlock type. The helper observes the
 * fragment's lifecycle and clears its context and fragment on destroy. Calls that need them must
 * therefore come before that point. bindChapter stores the current chapter, which the strategy
 * property and refreshPreviewTexts then read.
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
import strategy.NoUnlockStrategy

class ChapterUnlockHelper(
    activity: FragmentActivity,
    fragment: ReaderContentFragment
) : ChapterActionListener, DefaultLifecycleObserver {

    private var context: Context? = activity
    private var fragment: ReaderContentFragment? = fragment
    /**
     * Preview bindings whose watch-ads title refreshPreviewTexts rewrites.
     */
    private val holders = mutableListOf<ReaderPreviewBindingHolder>()
    /**
     * Created on the first type-5 chapter and reused after that, so it keeps the context and
     * fragment it was given at creation.
     */
    private var adUnlockStrategy: RewardAdUnlocker? = null
    private var adStrategy: ReaderContentAdListener? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    fun refreshPreviewTexts() {
        val chapter = currentChapter
        holders.forEach { holder ->
            try {
                // The title comes from the adUnlockHolder reached through each holder's host, and
                // a null anywhere in the chain sets the text to null. An exception on one holder
                // skips only that holder.
                holder.binding.tvWatchAdsTitle.text =
                    holder.host.pageState?.fragment?.adUnlockHolder?.getChapterTitle(chapter)
            } catch (e: Exception) {
            }
        }
    }

    private var currentChapter: ChapterDetailsBean? = null
    /**
     * Evaluated on every read, so it follows currentChapter.
     */
    private val strategy: ChapterActionListener get() = selectStrategy(currentChapter)


    private fun selectStrategy(bean: ChapterDetailsBean?): ChapterActionListener {
        if (bean?.freeUnlockConfig?.unlock_type == 7 && bean.unlockAdIds != null) {
            bean.unlockAdIds?.isEmpty()
        }
        return when {
            // unlock_type 5 returns the cached RewardAdUnlocker; 7, any other value or a null bean
            // returns a new NoUnlockStrategy.
            bean?.freeUnlockConfig?.unlock_type == 5 -> {
                //激励视频解锁
                (adUnlockStrategy ?: RewardAdUnlocker(
                    context!!,
                    fragment!!,
                    this
                ).also { adUnlockStrategy = it })
            }


            else -> NoUnlockStrategy()
        }
    }

    override fun reset() = Unit

    override fun bindChapter(chapter: ChapterDetailsBean?) {
        currentChapter = chapter
        strategy.bindChapter(chapter)
    }


    override fun isChapterLocked(bean: ChapterDetailsBean?): Boolean {
        val info = UserInfoManager.getInstance().userInfo
        // Example: totalCoin 30 against coin 20 asks the strategy, while coin 50 returns false.
        // With no user info the result is false without touching bean.
        return if (info != null && bean!!.totalCoin.toInt() > info.coin) selectStrategy(bean).isChapterLocked(
            bean
        )
        else false
    }

    /**
     * An unlocked chapter gives an empty title, and an empty title from the strategy is handled
     * the same way: both become the load-failed string, so the result is never empty.
     */
    @Synchronized
    override fun getChapterTitle(bean: ChapterDetailsBean?): String {
        val title = if (isChapterLocked(bean)) {
            selectStrategy(bean).getChapterTitle(bean)
        } else ""
        return if (TextUtils.isEmpty(title)) context!!.getString(R.string.str_load_failed) else title
    }

    override fun onDestroy(owner: LifecycleOwner) {
        context = null
        fragment = null
    }
}
