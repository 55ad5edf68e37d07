/*
 * Decides whether a chapter can be unlocked by watching rewarded ads, builds the button label, and
 * starts the ad flow for the reader content page. watchProgress counts the ads watched and is
 * compared with the chapter's free unlock watch_times. showRewardAd unlocks at once when the count
 * already meets the target; otherwise it hands this helper, the target and the chapter to a
 * ChapterUnlockAdCallback and constructs a RewardAdController. unlockByRewardAd reports the unlock
 * to the ChapterUnlockManager's listener and resets the count to zero.
 */
package com.calvotia.read.ui.reader;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calvotia.common.view.BaseKActivity;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.UnlockType;
import com.calvotia.read.ui.ad.AdMobPreloadManager;
import com.calvotia.read.ui.ad.RewardAdController;
import com.calvotia.read.R;

public final class RewardAdHelper implements RewardAdCallback {

    public final Context context;
    public final LifecycleOwner owner;
    public final ChapterUnlockManager callback;
    
    // 记录看广告进度（用于显示）
    public int watchProgress = 0;

    public RewardAdHelper(Context context, ReaderContentFragment owner, ChapterUnlockManager callback) {
        this.context = context;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Static and takes the helper explicitly; only a BaseKActivity context gets the progress
     * dialog, and it shows an empty message.
     */
    public static void showLoading(RewardAdHelper helper) {
        Context context = helper.context;
        // A null context does nothing.
        if (context != null && context instanceof BaseKActivity) {
            ((BaseKActivity<?>) context).showProgressDialog(true, "");
        }
    }

    public void hideLoading() {
        if (context instanceof BaseKActivity) {
            ((BaseKActivity<?>) context).hideProgressDialog();
        }
    }

    @Override
    public void resetProgress() {
        watchProgress = 0;
    }

    @Override
    public boolean canUnlockByAd(ChapterDetailsBean chapterInfo) {
        // A watch_times of 0 still counts as available; only a negative value or a missing chapter
        // or config returns false. For example, watch_times -1 gives false.
        return chapterInfo != null 
            && chapterInfo.getFree_unlock_config() != null 
            && chapterInfo.getFree_unlock_config().getWatch_times() >= 0; // watch_times >= 0表示可用
    }

    @Override
    public String getAdButtonText(ChapterDetailsBean chapterInfo) {
        if (chapterInfo == null || chapterInfo.getFree_unlock_config() == null) {
            return "";
        }
        
        // The context must be non-null at this point, because the label text is read from string
        // resources.
        int watchTimes = chapterInfo.getFree_unlock_config().getWatch_times();
        String baseText = context.getString(R.string.watch_ad_unlock);
        // Example: watchProgress 1 and watch_times 3 give the base text followed by (1/3).
        return baseText + "(" + watchProgress + "/" + watchTimes + ")";
    }

    @Override
    public void showRewardAd(ChapterDetailsBean chapterInfo) {
        if (chapterInfo == null || chapterInfo.getFree_unlock_config() == null) {
            return;
        }
        
        // A context that is not an Activity, null included, cannot host the ad, so the call
        // returns silently.
        if (!(context instanceof Activity)) {
            return;
        }
        
        // 获取需要观看的广告次数
        int watchProgressMax = 0;
        if (chapterInfo.getFree_unlock_config() != null) {
            watchProgressMax = chapterInfo.getFree_unlock_config().getWatch_times();
        }
        AdMobPreloadManager.INSTANCE.logAdFlow("展示", "用户点击", 
                "观看激励解锁", AdPosition.READ_UNLOCK_REWARD, "阅读页watchAd", 
                ", " + buildWatchAdLog(chapterInfo, watchProgressMax), "激励展示");
        
        // 若当前进度 >= 总进度，直接调用 unlock 接口
        if (watchProgress >= watchProgressMax) {
            // Example: watch_times 0 makes 0 >= 0 true, so the chapter unlocks without any ad
            // being shown.
            unlockByRewardAd(chapterInfo);
            return;
        }
        
        // 创建回调处理广告完成
        ChapterUnlockAdCallback adCallback = 
            new ChapterUnlockAdCallback(this, watchProgressMax, chapterInfo);
        
        // 刷新即将过期的广告
        AdMobPreloadManager.INSTANCE.refreshIfExpiring(AdPosition.READ_UNLOCK_REWARD, 5 * 60 * 1000L);
        
        // 展示激励广告
        new RewardAdController((Activity) context, AdPosition.READ_UNLOCK_REWARD, 
            owner, adCallback, AdsActionEvent.Scene.UNLOCK_CHAPTER_BY_REWARD_AD, 
            chapterInfo.getNovel_id());
    }
    
    public void unlockByRewardAd(ChapterDetailsBean chapterInfo) {
        AdMobPreloadManager.INSTANCE.preloadReadUnlock("阅读解锁完成");
        // 调用解锁接口
        UnlockType type = UnlockType.REWARD_AD;
        // A missing listener skips the notification, but progress is still reset afterwards.
        ReaderContentFragment.AdCallbackListener handler = callback.getCallback();
        if (handler != null) {
            handler.onAdUnlockCompleted(type, chapterInfo);
        }
        // Resetting after every unlock makes the next label start again from 0 progress.
        resetProgress();
    }

    public String buildWatchAdLog(ChapterDetailsBean info, int maxTimes) {
        // Null info gives empty ids; a sample result is bookId=b1, chapterId=c9,
        // watchProgress=1/3.
        String bookId = info == null ? "" : info.getNovel_id();
        String chapterId = info == null ? "" : info.getId();
        return "bookId=" + bookId + ", chapterId=" + chapterId
                + ", watchProgress=" + watchProgress + "/" + maxTimes;
    }
}
