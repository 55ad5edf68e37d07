/*
 * Holds the signed-in user's profile for the app, cached in memory, mirrored to a key-value store
 * under user_info and published through userInfoBeanData. fetchUserInfo asks the server for the
 * profile and routes a successful result into updateUserInfo. That method replaces the cache,
 * refreshes the public-context snapshot used for analytics, posts to observers and writes the
 * store on a background task. isReadPass, isVip and isCoinPackVip read only the in-memory field,
 * so they report false until getUserInfo or updateUserInfo has filled it.
 */
package com.calvotia.read.model.db;

import com.calvotia.common.model.BaseModel;

import storage.KeyValueStore;

import logging.Logger2;

import com.calvotia.track.TrackManager;

import com.calvotia.common.http.callback.ResultCallback;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.UserModel;
import com.calvotia.read.model.user.UserPublicContextSnapshot;
import com.calvotia.read.track.AsyncAttributionMessageManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class UserInfoManager extends KeyValueStore {

    /**
     * Snapshot of the last known user, starting from the no-user snapshot; updateUserInfo compares
     * against it to decide whether to reset the analytics write signature and log the change.
     */
    private UserPublicContextSnapshot lastPublicContextSnapshot = UserPublicContextSnapshot.fromUserInfo(null);

    private UserInfoBean userInfoBean;
    public MutableLiveData userInfoBeanData = new MutableLiveData();
    private static volatile UserInfoManager instance;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached bean, else deserializes the stored string and rebuilds the snapshot from
     * it; failures are printed and yield null, which is not cached.
     */
    public final UserInfoBean getUserInfo() {

        if (userInfoBean != null) {
            return userInfoBean;
        }

        try {
            String userInfoBeanStr = getString("user_info");

            userInfoBean = (UserInfoBean) KeyValueStore.deserialize(userInfoBeanStr);
            lastPublicContextSnapshot = UserPublicContextSnapshot.fromUserInfo(userInfoBean);
            if (userInfoBean != null) {
                String userId = getUserIdOrDefault(userInfoBean);
                Logger2.log("用户公共上下文埋点", "读取本地缓存：key=user_info，命中，userId=" + userId + "，" + lastPublicContextSnapshot.getBucketSummary());
            }
            return userInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final UserInfoBean getUserInfoBean() {
        return getUserInfo();
    }

    public final boolean isReadPass() {

        if ((userInfoBean != null) && userInfoBean.isReadPass()) {
            return true;
        }
        return false;
    }

    public final boolean isVip() {
        return userInfoBean != null && userInfoBean.isVip();
    }

    public final boolean isCoinPackVip() {

        if ((userInfoBean != null) && userInfoBean.isCoinPackVip()) {
            return true;
        }
        return false;
    }

    public interface OnUserInfoListener {
        void onFinished();
    }

    /** Fetches the profile again, for pages that only need the refreshed user info. */
    public final void refreshUserInfo() {
        fetchUserInfo(() -> { });
    }

    public final void fetchUserInfo(final OnUserInfoListener listener) {

        UserModel model = new UserModel();
        // The listener runs after both success and failure; a response whose isSuccess is false
        // leaves the stored user untouched but still finishes.
        BaseModel.subscribe(model.getMeApi().fetchUserInfo(), new ResultCallback() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(Object o) {
                HttpResult result = (HttpResult) o;
                if (result.isSuccess()) {
                    updateUserInfo((UserInfoBean) result.getData());
                    TrackManager.getInstance().setupSuperProperties();
                }

                if (listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /**
     * Gives a fixed placeholder string for a null bean or a null or empty id, so log lines always
     * carry a value.
     */
    public static String getUserIdOrDefault(UserInfoBean bean) {
        if (bean == null) {
            return "空";
        }
        String userId = bean.getId();
        return (userId == null || userId.isEmpty()) ? "空" : userId;
    }

    public final void updateUserInfo(UserInfoBean bean) {
        UserPublicContextSnapshot previousSnapshot = lastPublicContextSnapshot;
        UserPublicContextSnapshot currentSnapshot = UserPublicContextSnapshot.fromUserInfo(bean);
        // Field, snapshot and observers change first; the store write follows later on a
        // background task.
        userInfoBean = bean;
        lastPublicContextSnapshot = currentSnapshot;
        AsyncAttributionMessageManager.updateListening(bean);
        userInfoBeanData.postValue(bean);

        String userId = "userId=" + getUserIdOrDefault(bean);
        // Only a changed snapshot resets the shared write signature under its lock and logs old
        // and new buckets; an equal snapshot skips both.
        if (!previousSnapshot.equals(currentSnapshot)) {
            // Resets the cached analytics write signature
            synchronized (UserPublicContextSnapshot.getWriteLogLock()) {
                UserPublicContextSnapshot.setLastAnalyticsWriteSignature(null);
            }
            StringBuilder builder = new StringBuilder();
            builder.append("更新公共AB info=").append(userId);
            builder.append("，old={").append(previousSnapshot.getBucketDetails()).append("}");
            builder.append("，new={").append(currentSnapshot.getBucketDetails()).append("}");
            builder.append("；数数动态公共属性将在事件发生时读取最新值");
            Logger2.log("用户公共上下文埋点", builder.toString());
        }
        // Captures the bean passed in so the background write persists this update's value.
        final UserInfoBean latestUserInfo = bean;
        AsyncTask.execute(new Runnable() {
            public void run() {
                // Persists the user info off the main thread
                try {
                    putString("user_info", KeyValueStore.serialize(latestUserInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing while no user is in memory; otherwise changes the bonus in place, and a
     * negative amount lowers it, then runs the full update so observers and the store see it.
     */
    public final void addBonus(int addAmount) {
        if (userInfoBean != null) {
            userInfoBean.setBonus(userInfoBean.getBonus() + addAmount);

            updateUserInfo(userInfoBean);
        }
    }
}
