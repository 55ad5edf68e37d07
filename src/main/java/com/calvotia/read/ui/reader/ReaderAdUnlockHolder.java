/*
 * Coordinates ad-based unlocking for the reader's current chapter by choosing an unlock strategy
 * for each chapter and passing its results on. watchAd, getUnlockBtnName and isAdUnlock first
 * store the chapter in chapterDetailsBean. getReaderAdUnlocker then reads that field to pick the
 * H5 task unlocker (unlock type 7 with ad tasks), the rewarded-video unlocker (type 5), or a no-op
 * object. The chosen unlockers call back into this holder. It forwards completion to the single
 * OnCompletedListener and progress changes to every registered MissionStatusObserver.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.read.R;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.UnlockType;

import java.util.ArrayList;
import java.util.List;

public class ReaderAdUnlockHolder implements DefaultLifecycleObserver, ReaderAdUnlocker {
    private Context context;
    /**
     * Passed to each unlocker when it is first created; onDestroy clears both this and the
     * context.
     */
    private LifecycleOwner owner;
    //当前的章节
    private ChapterDetailsBean chapterDetailsBean;
    /**
     * 接受观看结果的监听
     */
    private OnCompletedListener listener;
    /**
     * 任务状态变更的观察者集合
     */
    private final List<MissionStatusObserver> missionStatusObservers = new ArrayList<>();
    /**
     * 内嵌H5广告解锁的处理
     */
    private ReaderAdUnlocker h5AdUnlocker;
    /**
     * 激励广告解锁的处理
     */
    private ReaderAdUnlocker rewardAdUnlocker;

    /**
     * Registers with the owner's lifecycle so that onDestroy can drop the context and owner
     * references.
     */
    public ReaderAdUnlockHolder(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Unlockers created earlier keep their own context and owner; only this holder's copies
        // are cleared.
        context = null;
        DefaultLifecycleObserver.super.onDestroy(owner);
        this.owner = null;
    }

    /**
     * 解锁
     */
    @Override
    public void watchAd(ChapterDetailsBean chapterDetailsBean) {
        // Stored before the lookup so that getReaderAdUnlocker selects the strategy for this
        // chapter, not the previous one.
        this.chapterDetailsBean = chapterDetailsBean;
        this.getReaderAdUnlocker().watchAd(chapterDetailsBean);
    }

    @Override
    public synchronized String getUnlockBtnName(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
        String unlockBtnName = "";
        // The chosen unlocker's label is only requested when isAdUnlock passes. A failed check, or
        // an empty label from the unlocker, falls back to the generic now_unlock string.
        if (isAdUnlock(chapterDetailsBean)) {
            unlockBtnName = this.getReaderAdUnlocker().getUnlockBtnName(chapterDetailsBean);
        }
        if (TextUtils.isEmpty(unlockBtnName)) {
            unlockBtnName = context.getString(R.string.now_unlock);
        }
        return unlockBtnName;
    }

    /**
     * 章节是否需要看广告解锁
     */
    public boolean isAdUnlock(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        // With no user info available, the chapter is treated as not needing an ad unlock.
        if (userInfoBean == null) {
            return false;
        }
        // 章节定价大于用户已有的金币数
        if (Integer.parseInt(chapterDetailsBean.getTotal_coin()) > userInfoBean.getCoin()) {
            // Example: a total_coin of "50" against 30 coins defers to the strategy, while 60
            // coins returns false. A non-numeric total_coin makes Integer.parseInt throw
            // NumberFormatException.
            return this.getReaderAdUnlocker().isAdUnlock(chapterDetailsBean);
        }
        return false;
    }

    /**
     * 校验重置解锁广告进度
     */
    public void checkResetProgress(ChapterDetailsBean chapterDetailsBean) {
        // Acts only when both chapters exist and their ids differ. The stored field is not
        // replaced here, so resetProgress works on the unlocker and observers of the previously
        // stored chapter.
        if (this.chapterDetailsBean != null && chapterDetailsBean != null) {
            if (!this.chapterDetailsBean.getId().equals(chapterDetailsBean.getId())) {
                resetProgress();
            }
        }
    }

    /**
     * 重置当前章节解锁广告进度
     */
    public void resetProgress() {
        // Picks the unlocker from the stored chapter, then notifies every observer with that same
        // chapter.
        getReaderAdUnlocker().resetProgress();
        notifyMissionStatusChanged();
    }

    /**
     * 是否可以走解锁流程
     */
    public boolean canAdUnlock(ChapterDetailsBean chapterDetailsBean) {
        // True for any chapter whose free-unlock config has an unlock type other than 1. This
        // includes types that getReaderAdUnlocker maps to the no-op unlocker.
        return chapterDetailsBean != null
                && chapterDetailsBean.getFree_unlock_config() != null
                && chapterDetailsBean.getFree_unlock_config().getUnlock_type() != 1;
    }

    /**
     * 任务状态变更通知
     */
    protected void notifyMissionStatusChanged() {
        // Nothing is sent while no chapter has been stored.
        if (chapterDetailsBean != null) {
            for (MissionStatusObserver observer : missionStatusObservers) {
                observer.onMissionStatusChanged(chapterDetailsBean);
            }
        }
    }

    /**
     * 广告观看完成
     */
    protected void callbackCompleted(UnlockType unLockType) {
        if (listener != null) {
            listener.onCompleted(unLockType);
        }
    }

    /**
     * 设置观看完成监听
     */
    public void setOnCompletedListener(OnCompletedListener listener) {
        this.listener = listener;
    }

    /**
     * 添加任务状态变更观察者
     */
    public void addMissionStatusObserver(MissionStatusObserver observer) {
        // Null observers and observers already in the list are ignored, so each observer is called
        // once per change.
        if (observer != null && !missionStatusObservers.contains(observer)) {
            missionStatusObservers.add(observer);
        }
    }

    /**
     * 获得当前章节广告解锁的实现
     */
    private ReaderAdUnlocker getReaderAdUnlocker() {
        // H5 needs type 7 plus a non-empty unlock_ad_ids list; type 7 without tasks falls through
        // to the no-op unlocker.
        boolean isH5AdUnlock = chapterDetailsBean != null
                && chapterDetailsBean.getFree_unlock_config() != null
                && chapterDetailsBean.getFree_unlock_config().getUnlock_type() == 7
                && chapterDetailsBean.getUnlock_ad_ids() != null
                && !chapterDetailsBean.getUnlock_ad_ids().isEmpty();
        boolean isRewardAdUnlock = chapterDetailsBean != null
                && chapterDetailsBean.getFree_unlock_config() != null
                && chapterDetailsBean.getFree_unlock_config().getUnlock_type() == 5;
        if (isH5AdUnlock) {
            // Each unlocker is created once and then reused for later chapters, so state such as
            // the reward watch count carries over until it is reset.
            if (h5AdUnlocker == null) {
                h5AdUnlocker = new ReaderH5AdUnlockHolder(context, owner, this);
            }
            return h5AdUnlocker;
        } else if (isRewardAdUnlock) {
            if (rewardAdUnlocker == null) {
                rewardAdUnlocker = new ReaderRewardAdUnlockHolder(context, owner, this);
            }
            return rewardAdUnlocker;
        }
        // 空处理
        return new ReaderAdUnlocker() {
            @Override
            public void watchAd(ChapterDetailsBean chapterDetailsBean) {
            }

            @Override
            public String getUnlockBtnName(ChapterDetailsBean chapterDetailsBean) {
                return "";
            }

            @Override
            public boolean isAdUnlock(ChapterDetailsBean chapterDetailsBean) {
                return false;
            }

            @Override
            public void checkResetProgress(ChapterDetailsBean chapterDetailsBean) {
            }

            @Override
            public void resetProgress() {
            }
        };
    }

    /**
     * 广告观看监听
     */
    public interface OnCompletedListener {
        /**
         * Called once the chapter's ad requirement is met, with the type of unlocker that met it.
         */
        void onCompleted(UnlockType unLockType);
    }

    /**
     * 任务状态变更监听
     */
    public interface MissionStatusObserver {
        /**
         * Called with the stored chapter after progress changes or a reset.
         */
        void onMissionStatusChanged(ChapterDetailsBean chapterDetailsBean);
    }
}
