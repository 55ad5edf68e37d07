/*
 * Watches a read-pass subscription that expires soon: checkVipExpiration cancels any pending
 * check, then posts a runnable on the app handler only when expiry is under four hours away. When
 * run, the runnable starts a user info fetch and a remote ad config fetch. It toggles isExpired
 * right away and again when the user info fetch finishes, so observers of that LiveData react to
 * each change.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.BaseApp;

import app.util.DateUtils;
import logging.Logger2;

import androidx.lifecycle.MutableLiveData;

import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import app.analytics.AttributionHelper;

import java.util.Date;

public class VipExpiredManager {
    private static final String TAG = "VipExpiredManager";
    private static VipExpiredManager instance;
    /**
     * Raw LiveData holding a Boolean; it has no value until the runnable first runs.
     */
    public MutableLiveData isExpired = new MutableLiveData();

    public Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            UserInfoManager.getInstance().fetchUserInfo(new UserInfoManager.OnUserInfoListener() {
                @Override
                public final void onFinished() {
                    MutableLiveData liveData = VipExpiredManager.this.isExpired;
                    boolean value = true;
                    // Toggle rule: null or false becomes true and true becomes false. Starting
                    // from null, the run sets true and onFinished then sets false.
                    if (liveData.getValue() != null && ((Boolean) VipExpiredManager.this.isExpired.getValue()).booleanValue()) {
                        value = false;
                    }
                    liveData.setValue(value);
                    AttributionHelper.flushReports();
                }
            });
            // The ad config fetch starts at the same time, and nothing here waits for it to
            // finish.
            AdvertsConfigManager.getInstance().fetchRemoteConfig();
            Logger2.info(VipExpiredManager.TAG, "开始刷新用户信息和广告配置。");
            MutableLiveData liveData = VipExpiredManager.this.isExpired;
            boolean value = true;
            if (liveData.getValue() != null && ((Boolean) VipExpiredManager.this.isExpired.getValue()).booleanValue()) {
                value = false;
            }
            liveData.setValue(value);
        }
    };

    private VipExpiredManager() {
    }

    /**
     * Creates the single instance on first call; every later call returns it.
     */
    public static VipExpiredManager getInstance() {
        if (instance == null) {
            instance = new VipExpiredManager();
        }
        return instance;
    }

    public final void checkVipExpiration() {
        // Removing first keeps at most one check pending when this method is called repeatedly.
        BaseApp.getHandler().removeCallbacks(this.runnable);
        if (!UserInfoManager.getInstance().isReadPass()) {
            Logger2.info(TAG, "非vip，无须检测。");
        } else if (UserInfoManager.getInstance().getUserInfo() == null) {
            Logger2.info(TAG, "缺少用户信息，无须检测。");
        } else {
            Date parse = DateUtils.parse(UserInfoManager.getInstance().getUserInfo().getVip_subscription().getExpired_at_iso());
            // Milliseconds left until expiry, which is negative once the subscription has expired.
            long time = parse.getTime() - new Date(DateUtils.now()).getTime();
            // Integer division truncates to whole hours: 4h59m gives 4 and is not scheduled, while
            // 3h59m gives 3 and is. Thirty minutes past expiry gives 0 and also passes.
            if (((time / 1000) / 60) / 60 < 4) {
                // Fires one second after expiry; Handler treats a negative delay as zero, so an
                // already expired subscription is checked without waiting.
                BaseApp.getHandler().postDelayed(this.runnable, time + 1000);
                Logger2.info(TAG, "vip到期时间小于4小时，开始检测。");
                return;
            }
            Logger2.info(TAG, "vip到期时间大于4小时，无须检测。");
        }
    }
}
