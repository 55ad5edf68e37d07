/*
 * Drives the missions screen: it asks MissionsModel for missions, sign-in, reward and reading-time
 * data and passes each result or failure to the attached view. The H5 ad task is timed across
 * threads. attemptWatchH5Ad stores the pending task in a volatile field.
 * startObserverH5AdWatchResult then starts a thread that waits on a shared lock. A later call to
 * tryToReceiveH5AdReward or clean wakes that thread. It grants the reward only if the task is
 * still set and enough time has passed.
 */
package com.calvotia.read.presenter.missions;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.MissionsBean;
import com.calvotia.read.model.entity.ReadTimeBean;
import com.calvotia.read.model.entity.RewardAdsReportBean;
import com.calvotia.read.model.entity.SignBean;
import com.calvotia.read.model.missions.MissionsContract;
import com.calvotia.read.model.missions.MissionsModel;
import com.calvotia.read.presenter.ViewResultCallback;
import com.calvotia.read.track.event.AdsActionEvent;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MissionsPresenter extends BasePresenter<MissionsContract.IMissionsView> implements MissionsContract.IMissionsPresenter {

    private final MissionsModel model;
    /**
     * Monitor shared by the watcher thread, clean() and tryToReceiveH5AdReward(); the notifyAll
     * calls on it are the only way the watcher's wait() ends.
     */
    private final Object h5AdLock = new Object();
    /**
     * Volatile because it is written by the caller's thread and read by the watcher thread; null
     * means no H5 ad task is pending or the watch was cancelled.
     */
    private volatile MissionsBean.DailyBean mH5AdMissionsBean;

    public MissionsPresenter() {
        this.model = MissionsModel.newInstance();
    }

    @Override
    public void getMissionsList() {
        model.getMissionsList(new ResultCallback<HttpResult<MissionsBean>>() {
            @Override
            public void onSuccess(HttpResult<MissionsBean> result) {
                // Results reach the view only while isAttachView() holds; an HttpResult that is
                // not successful is reported through onFail with the server's own code and
                // message.
                if (isAttachView()){
                    if (result.isSuccess()) {
                        mView.getMissionsList(result.getData());
                    }else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                // Each request's subscription is handed to the base presenter through
                // setDisposable.
                setDisposable(d);
            }
        });
    }

    /**
     * The week of sign-in days, for the older missions page and Rewards tab.
     */
    public void getSignConfigInfo() {
        // These four requests use a ViewResultCallback built with this presenter, so onResult
        // receives only the payload and forwards it to the view.
        model.getSignConfigInfo(new ViewResultCallback<List<SignBean>>(this) {
            @Override
            protected void onResult(List<SignBean> data) {
                mView.getSignConfigInfo(data);
            }
        });
    }

    /**
     * Signs in for a day; params holds the day and whether an ad was watched for it (has_watch_ad).
     */
    public void sign(Map<String, Object> params) {
        model.sign(params, new ViewResultCallback<String>(this) {
            @Override
            protected void onResult(String data) {
                mView.sign(data);
            }
        });
    }

    /**
     * Reports a watched reward ad; the flag goes back to the view with the reward.
     */
    public void reportRewardAds(final boolean isAd) {
        model.reportRewardAds(new ViewResultCallback<RewardAdsReportBean>(this) {
            @Override
            protected void onResult(RewardAdsReportBean data) {
                // isAd is captured when the request starts and returned to the view unchanged,
                // alongside the server's reward data.
                mView.reportRewardAds(data, isAd);
            }
        });
    }

    /**
     * Today's reading time, handed back with the read tasks' bonuses.
     */
    public void getReadTime(final int[] bonusDes) {
        model.getReadTime(new ViewResultCallback<ReadTimeBean>(this) {
            @Override
            protected void onResult(ReadTimeBean data) {
                // bonusDes is passed through as the same array reference, so changes the caller
                // makes before the response arrives are visible to the view.
                mView.getReadTime(data, bonusDes);
            }
        });
    }

    @Override
    public void reportAds(final MissionsBean.DailyBean bean) {
        // Both the task id and its H5 ad project go to the server; on success the view gets the
        // base bonus, the extra reward bonus and the original bean.
        model.finishAdTask(bean.getId(), bean.getH5_ad_project(), new ResultCallback<HttpResult<RewardAdsReportBean>>() {
            @Override
            public void onSuccess(HttpResult<RewardAdsReportBean> result) {
                if (isAttachView()){
                    if (result.isSuccess()) {
                        mView.receiveCoins(result.getData().getBonus(), result.getData().getExtra_reward_bonus(), bean);
                    }else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void reportExtraAds(final MissionsBean.DailyBean bean) {
        model.finishExtraAdTask(bean.getId(), new ResultCallback<HttpResult<RewardAdsReportBean>>() {

            @Override
            public void onSuccess(HttpResult<RewardAdsReportBean> result) {
                if (isAttachView()){
                    if (result.isSuccess()) {
                        // Unlike reportAds, only the bonus is forwarded, without the bean.
                        mView.receiveExtraCoins(result.getData().getBonus());
                    }else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()){
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void getH5Url(MissionsBean.DailyBean dailyBean) {
        model.getH5Url(dailyBean.getId(), new ResultCallback<HttpResult<MissionsBean.DailyBean>>() {
            @Override
            public void onSuccess(HttpResult<MissionsBean.DailyBean> result) {
                if (isAttachView()) {
                    // A successful response with no data is treated as a failure, so launchH5Url
                    // is never called with a missing URL.
                    if (result.isSuccess() && result.getData() != null) {
                        mView.launchH5Url(dailyBean, result.getData().getUrl());
                    } else {
                        mView.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isAttachView()) {
                    mView.onFail(code, message);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                setDisposable(d);
            }
        });
    }

    @Override
    public void clean() {
        // The field is cleared before notifying, so a woken watcher reads null and grants no
        // reward.
        mH5AdMissionsBean = null;
        synchronized (h5AdLock) {
            h5AdLock.notifyAll();
        }
    }

    @Override
    public void attemptWatchH5Ad(MissionsBean.DailyBean h5AdMissionsBean) {
        // This must run before startObserverH5AdWatchResult(), which returns without tracking or
        // waiting if no task is set; a second call replaces the pending task.
        mH5AdMissionsBean = h5AdMissionsBean;
    }

    @Override
    public void startObserverH5AdWatchResult() {
        // The field is read once into a local, so a concurrent clean() cannot null it between the
        // check and its use.
        MissionsBean.DailyBean h5AdMissionsBean = mH5AdMissionsBean;
        if(h5AdMissionsBean == null) {
            return ;
        }
        // The tracking event fires on every call that has a pending task, before the watcher
        // thread starts.
        AdsActionEvent.with(h5AdMissionsBean.getUrl(), AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_TASK, null).track();

        // Waits until tryToReceiveH5AdReward() or clean() wakes it, then measures how long the ad
        // was watched
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (h5AdLock) {
                    try {
                        // The start time is taken while holding the lock; wait() then releases the
                        // lock so the notifying methods can enter and wake this thread.
                        long begTime = System.currentTimeMillis();
                        h5AdLock.wait();
                        // The field is re-read after waking because clean() may have nulled it,
                        // which means the watch was abandoned.
                        MissionsBean.DailyBean taskBean = mH5AdMissionsBean;
                        if(taskBean != null) {
                            long interval = System.currentTimeMillis() - begTime;
                            receiveH5AdReward(taskBean, interval);
                            // Cleared after reporting so that a later wake-up with no new task
                            // does nothing.
                            mH5AdMissionsBean = null;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the watcher thread, not the caller's thread, so the view and the reporter are called
     * from that background thread.
     */
    private void receiveH5AdReward(MissionsBean.DailyBean taskBean, long interval) {
        if(isAttachView()) {
            // getInterval() is in seconds and the measured interval is in milliseconds: with an
            // interval of 15, the watch must last at least 15000 ms, otherwise nothing is
            // reported.
            if(interval >= taskBean.getInterval() * 1000L) {
                mView.reportH5AdResult(taskBean);
                Map<String, Object> params = new HashMap<>();
                // The AD_VIEW report carries a one-element list holding the task's URL.
                params.put("watch_ad_ids", Collections.singletonList(taskBean.getUrl()));
                DataReporterV2Manager.getInstance().report("AD_VIEW", params);
            }
        }
    }

    @Override
    public void tryToReceiveH5AdReward() {
        synchronized (h5AdLock) {
            try {
                // notifyAll wakes every waiting watcher; the first to resume clears
                // mH5AdMissionsBean, so the others find it null unless a new task was set in the
                // meantime.
                h5AdLock.notifyAll();
            } catch (IllegalMonitorStateException ignored) {
            }
        }
    }
}
