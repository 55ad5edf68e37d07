/*
 * Reacts to a user-info change by logging it and refreshing the reward text. It then passes the
 * rating view model the user's id, or null when the user is null, together with the negation of
 * isTopLevel.
 */
package com.calvotia.read.ui.reward;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.entity.UserInfoBean;

import app.util.LogUtils;

/**
 * 用户信息变化时刷新奖励页。
 */
public final class RewardUserInfoObserver implements Observer {

    public final TabRewardsFragmentV2 fragment;

    public RewardUserInfoObserver(TabRewardsFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        UserInfoBean userInfo = (UserInfoBean) obj;
        TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
        LogUtils.logDebugTagged("TabRewardsFragmentV2", "用户信息变更监听");
        this.fragment.refreshRewardText();
        this.fragment.getRatingViewModel().onCurrentUserUpdated(userInfo != null ? userInfo.getId() : null, !this.fragment.isTopLevel());
        // The flag is cleared before posting, so one pending request schedules exactly one
        // DelayedRewardRefresh, which runs on the main looper after 2000 ms.
        if (this.fragment.rateDialogPending) {
            this.fragment.rateDialogPending = false;
            new Handler(Looper.getMainLooper())
                    .postDelayed(new DelayedRewardRefresh(this.fragment), 2000L);
        }
    }
}
