/*
 * Unlocks a chapter through a list of H5 ad tasks that the user opens in a browser and must stay
 * away for a required time. watchAd opens the first unfinished task's URL and starts a thread that
 * waits on h5AdLock. The owner's next onResume wakes that thread, and the measured time away marks
 * the task done (1) or failed (2). When every task is done, completion goes to
 * ReaderAdUnlockHolder; otherwise progress observers are notified. onDestroy sets isDestroyed and
 * wakes any waiting thread so that it ends without a check.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.ui.UnlockType;
import com.calvotia.read.utils.BrowserUtils;
import com.calvotia.read.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReaderH5AdUnlockHolder implements ReaderAdUnlocker, DefaultLifecycleObserver {

    private Context context;

    /**
     * 所属的广告操作集合
     */
    private final ReaderAdUnlockHolder readerAdUnlockHolder;
    /**
     * 当前的章节
     */
    private ChapterDetailsBean chapterDetailsBean;
    /**
     * 执行中的索引
     */
    private int doingIndex = -1;
    /**
     * 内嵌H5观看结果锁定对象
     */
    private final Object h5AdLock = new Object();
    /**
     * 是否已被销毁
     */
    private boolean isDestroyed = false;

    public ReaderH5AdUnlockHolder(Context context, LifecycleOwner owner,
                                  ReaderAdUnlockHolder readerAdUnlockHolder) {
        this.context = context;
        this.readerAdUnlockHolder = readerAdUnlockHolder;
        // Lifecycle events let onResume wake the waiting thread and let onDestroy stop new tasks and
        // end a waiting one.
        owner.getLifecycle().addObserver(this);
    }
    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Wakes the thread started by watchAd. notifyAll must hold h5AdLock, which the waiting
        // thread releases inside wait(). With no waiter, the call has no effect.
        synchronized (h5AdLock) {
            try {
                h5AdLock.notifyAll();
            } catch (IllegalMonitorStateException e) {
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The flag is set before notifying, so the woken thread sees it once it reacquires the
        // lock and skips checkMissionStatus.
        this.isDestroyed = true;
        this.context = null;
        synchronized (h5AdLock) {
            h5AdLock.notifyAll();
        }
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void watchAd(ChapterDetailsBean chapterDetailsBean) {
        if (isDestroyed) {
            return;
        }
        if (chapterDetailsBean == null) {
            return;
        }
        this.chapterDetailsBean = chapterDetailsBean;
        List<MissionsBean.DailyBean> unlock_ad_ids = chapterDetailsBean.getUnlock_ad_ids();
        if (unlock_ad_ids == null || unlock_ad_ids.isEmpty()) {
            return;
        }
        // 获得索引
        for (int i = 0; i < unlock_ad_ids.size(); i++) {
            // Picks the first task whose status is not 1. If every task is done, the loop leaves
            // doingIndex unchanged, and with its usual -1 the else branch reports completion
            // immediately.
            if (unlock_ad_ids.get(i).getTask_status() != 1) {
                doingIndex = i;
                break;
            }
        }
        if (doingIndex >= 0 && doingIndex < unlock_ad_ids.size()) {
            try {
                // Any exception while opening or tracking clears doingIndex and returns before a
                // waiting thread is started.
                BrowserUtils.openUrl(context, unlock_ad_ids.get(doingIndex).getUrl());
                AdsActionEvent.with(unlock_ad_ids.get(doingIndex).getUrl(),
                                AdsActionEvent.Scene.UNLOCK_CHAPTER_BY_H5_AD, chapterDetailsBean.getNovel_id())
                        .track();
            } catch (Exception e) {
                e.printStackTrace();
                doingIndex = -1;
                return;
            }
            // The wait runs on its own thread because it blocks with no timeout until onResume or
            // onDestroy calls notifyAll.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (h5AdLock) {
                        try {
                            // 等待页面恢复，计算离开的时长
                            long startTime = System.currentTimeMillis();
                            h5AdLock.wait();
                            // 检测状态
                            if (!isDestroyed) {
                                // Example: an interval of 15 gives a 15000 ms threshold; coming
                                // back after 9 s marks the task failed, and after 20 s marks it
                                // done. A wake from onDestroy skips the check.
                                checkMissionStatus(System.currentTimeMillis() - startTime, doingIndex);
                            }
                            doingIndex = -1;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } else {
            // No unfinished task was found, so the unlock completes without opening anything.
            callbackCompleted();
        }
    }
    @Override
    public String getUnlockBtnName(ChapterDetailsBean chapterDetailsBean) {
        // The label names the first unfinished task and its zero-based position. With three tasks
        // and the first one done, it reads "title (1/3)". The label is empty when no task is
        // pending, letting the holder use its default text.
        if (chapterDetailsBean != null
                && chapterDetailsBean.getUnlock_ad_ids() != null
                && isAdUnlock(chapterDetailsBean)) {
            for (MissionsBean.DailyBean dailyBean : chapterDetailsBean.getUnlock_ad_ids()) {
                if (dailyBean.getTask_status() != 1) {
                    return dailyBean.getTitle() + " (" + chapterDetailsBean.getUnlock_ad_ids()
                            .indexOf(dailyBean) + "/" + chapterDetailsBean.getUnlock_ad_ids().size() + ")";
                }
            }
        }
        return "";
    }

    @Override
    public boolean isAdUnlock(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) {
            return false;
        }
        List<MissionsBean.DailyBean> unlock_ad_ids = chapterDetailsBean.getUnlock_ad_ids();
        // Returns true only if at least one task is not done; a null or fully done list means no
        // H5 unlock is needed.
        if (unlock_ad_ids != null) {
            // 有未做的任务
            for (MissionsBean.DailyBean dailyBean : unlock_ad_ids) {
                if (dailyBean.getTask_status() != 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void checkResetProgress(ChapterDetailsBean chapterDetailsBean) {

    }

    @Override
    public void resetProgress() {
        // Works on the chapter stored by the last watchAd; before any watchAd call, there is
        // nothing to reset.
        if (this.chapterDetailsBean == null) {
            return;
        }
        List<MissionsBean.DailyBean> unlock_ad_ids = this.chapterDetailsBean.getUnlock_ad_ids();
        if (unlock_ad_ids != null) {
            for (MissionsBean.DailyBean dailyBean : unlock_ad_ids) {
                // Every task returns to status 0, so the next watchAd starts again from the first
                // task.
                dailyBean.setTask_status(0);
            }
            this.chapterDetailsBean.setUnlock_ad_ids(unlock_ad_ids);
        }
    }

    /**
     * Runs on the waiting thread with the index it saw on waking; an index outside the list does
     * nothing.
     */
    private void checkMissionStatus(long elapsed, int doingIndex) {
        if (chapterDetailsBean == null) {
            return;
        }
        List<MissionsBean.DailyBean> unlock_ad_ids = chapterDetailsBean.getUnlock_ad_ids();
        if (unlock_ad_ids != null && doingIndex >= 0 && doingIndex < unlock_ad_ids.size()) {
            MissionsBean.DailyBean dailyBean = unlock_ad_ids.get(doingIndex);
            // The interval is in seconds and is compared in milliseconds. Too short a stay marks
            // the task 2 and shows the failure toast.
            if (elapsed < dailyBean.getInterval() * 1000L) {
                dailyBean.setTask_status(2);
                ToastUtils.showToast(context.getString(R.string.reader_unlock_failed_toast));
            } else {
                dailyBean.setTask_status(1);
                Map<String, Object> params = new HashMap<>();
                params.put("watch_ad_ids", Collections.singletonList(dailyBean.getUrl()));
                // A finished task is reported as an AD_VIEW event carrying its URL.
                DataReporterV2Manager.getInstance().report("AD_VIEW", params);
            }
            unlock_ad_ids.set(doingIndex, dailyBean);
            chapterDetailsBean.setUnlock_ad_ids(unlock_ad_ids);
            // 全部完成
            boolean allCompleted = true;
            for (MissionsBean.DailyBean d : unlock_ad_ids) {
                if (d.getTask_status() != 1) {
                    allCompleted = false;
                    break;
                }
            }
            // Completion is delivered directly on the waiting thread, while partial progress is
            // posted through App.getHandler() before observers run.
            if (allCompleted) {
                callbackCompleted();
            } else {
                App.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyMissionStatusChanged();
                    }
                });
            }
        }
    }

    /**
     * Reports H5_AD completion to the owning holder, which passes it to its OnCompletedListener.
     */
    private void callbackCompleted() {
        if (readerAdUnlockHolder != null) {
            readerAdUnlockHolder.callbackCompleted(UnlockType.H5_AD);
        }
        doingIndex = -1;
    }

    private void notifyMissionStatusChanged() {
        if (readerAdUnlockHolder != null) {
            readerAdUnlockHolder.notifyMissionStatusChanged();
        }
    }
}
