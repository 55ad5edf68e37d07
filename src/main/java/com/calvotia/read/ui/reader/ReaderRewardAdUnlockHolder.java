/*
 * Unlocks a chapter by counting rewarded videos the user finishes against the watch_times in its
 * free-unlock config. watchAd shows a RewardAdView from the Activity context. Each earned reward
 * raises doneWatchTimes and then either completes the unlock or notifies progress observers
 * through ReaderAdUnlockHolder. If the video fails to load, a fallback H5 dialog shows a share of
 * the fallback ads, and earning its reward completes the unlock outright. The count lives in this
 * object and returns to 0 on completion or on resetProgress.
 */
package com.calvotia.read.ui.reader;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.BaseKActivity;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.UnlockType;
import com.calvotia.read.ui.ad.RewardAdView;
import com.calvotia.read.ui.dialog.RewardAdFallbackH5Dialog;
import com.calvotia.read.ui.fragment.reward.TabRewardsFragment;

import java.util.List;

public class ReaderRewardAdUnlockHolder implements ReaderAdUnlocker {
    private final Context context;
    private final LifecycleOwner owner;
    private final ReaderAdUnlockHolder readerAdUnlockHolder;
    //累计观看次数
    private int doneWatchTimes = 0;

    public ReaderRewardAdUnlockHolder(Context context, LifecycleOwner owner,
                                      ReaderAdUnlockHolder readerAdUnlockHolder) {
        this.context = context;
        this.owner = owner;
        this.readerAdUnlockHolder = readerAdUnlockHolder;
    }

    @Override
    public void watchAd(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) {
            return;
        }
        if (chapterDetailsBean.getFree_unlock_config() == null) {
            return;
        }
        // RewardAdView.show needs an Activity, so any other context does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        int needWatchTimes = chapterDetailsBean.getFree_unlock_config().getWatch_times();
        // A watch_times of 0 or less completes at once, which also keeps the later division by
        // needWatchTimes away from zero. A count already at the target completes without showing
        // another video.
        if (doneWatchTimes >= needWatchTimes) {
            callbackCompleted();
            return;
        }
        RewardAdView.OnRewardAdViewListener listener = new RewardAdView.OnRewardAdViewListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onAdLoadCompleted(boolean isCompleted) {
                hideProgressDialog();
                if (!isCompleted) {
                    //发放兜底
                    List<MissionsBean.DailyBean> dailyBeans = chapterDetailsBean.getFallback_ads();
                    // Example: needing 3 videos with 1 done leaves showNum at 2, so six fallback
                    // ads give subList(0, 2 * 6 / 3), the first 4. The integer division rounds
                    // down, so a short list can give an empty slice.
                    int showNum = needWatchTimes - doneWatchTimes;
                    if(chapterDetailsBean.getFallback_ads() != null) {
                        //按剩余次数的比例取前面的部分
                        dailyBeans = chapterDetailsBean.getFallback_ads().subList(0,
                                showNum * chapterDetailsBean.getFallback_ads().size() / needWatchTimes);
                    }
                    RewardAdFallbackH5Dialog.show(context, owner, dailyBeans,
                            new TabRewardsFragment.OnEarnedRewardListener() {
                                @Override
                                public void onEarnedReward() {
                                    // A fallback reward finishes the whole unlock, however many
                                    // videos remain.
                                    callbackCompleted();
                                }
                            }, "reader_ad_unlock", chapterDetailsBean.getNovel_id());
                }
            }

            @Override
            public void onEarnedReward() {
                //只有观看到奖励的时候才累计次数
                doneWatchTimes++;
                // Reaching the target reports REWARD_AD completion, which also resets the count;
                // otherwise only progress observers are notified.
                if (doneWatchTimes >= needWatchTimes) {
                    callbackCompleted();
                } else {
                    notifyMissionStatusChanged();
                }
            }
        };
        // The listener captures needWatchTimes from this call, while doneWatchTimes is the field
        // shared across calls.
        RewardAdView.show((Activity) context, AdPosition.READ_UNLOCK_REWARD,
                owner, listener, AdsActionEvent.Scene.UNLOCK_CHAPTER_BY_REWARD_AD, chapterDetailsBean.getNovel_id());
    }

    @Override
    public String getUnlockBtnName(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean != null && chapterDetailsBean.getFree_unlock_config() != null) {
            int watchTimes = chapterDetailsBean.getFree_unlock_config().getWatch_times();
            // Example: the reader_watch_video text followed by "(1/3)" after one of three videos.
            return context.getString(R.string.reader_watch_video) + "(" + doneWatchTimes + "/" + watchTimes + ")";
        }
        return "";
    }

    @Override
    public boolean isAdUnlock(ChapterDetailsBean chapterDetailsBean) {
        // Any chapter with a config and a non-negative watch_times qualifies, including 0.
        return chapterDetailsBean != null
                && chapterDetailsBean.getFree_unlock_config() != null
                && chapterDetailsBean.getFree_unlock_config().getWatch_times() >= 0;
    }

    @Override
    public void checkResetProgress(ChapterDetailsBean chapterDetailsBean) {

    }

    @Override
    public void resetProgress() {
        // Clears the count without notifying anyone; ReaderAdUnlockHolder.resetProgress sends the
        // notification.
        doneWatchTimes = 0;
    }

    private void callbackCompleted() {
        if (readerAdUnlockHolder != null) {
            readerAdUnlockHolder.callbackCompleted(UnlockType.REWARD_AD);
        }
        // The count is cleared after the listener runs, so a later unlock starts from 0.
        doneWatchTimes = 0;
    }

    private void notifyMissionStatusChanged() {
        if (readerAdUnlockHolder != null) {
            readerAdUnlockHolder.notifyMissionStatusChanged();
        }
    }

    //显示进度框
    private void showProgressDialog() {
        // Both base activity types are checked separately; a context that matches neither shows no
        // dialog.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog();
        }
        if (context != null && context instanceof BaseKActivity) {
            ((BaseKActivity) context).showProgressDialog(true, "");
        }
    }

    /**
     * 隐藏进度框
     */
    public void hideProgressDialog() {
        // Mirrors showProgressDialog for the same two activity types.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).hideProgressDialog();
        }
        if (context != null && context instanceof BaseKActivity) {
            ((BaseKActivity) context).hideProgressDialog();
        }
    }
}
