/*
 * Reacts to user info changes on the rewards tab by refreshing the bonus text and reloading the
 * rating. If a request was pending, it clears that flag and schedules one mission reload two
 * seconds later on the main thread.
 */
package com.calvotia.read.ui.reward;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.entity.UserInfoBean;

import app.util.LogUtils;

public final class UserInfoObserver implements Observer {
    public final TabRewardsFragmentV2 fragment;

    public UserInfoObserver(TabRewardsFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        TabRewardsFragmentV2.Factory factory = TabRewardsFragmentV2.factory;
        LogUtils.logDebugTagged("TabRewardsFragmentV2", "用户信息变更监听");
        TabRewardsFragmentV2 tabRewardsFragmentV2 = this.fragment;
        tabRewardsFragmentV2.updateBonusText();
        // A null user passes a null id; the second argument is true only when the user is not a
        // guest.
        tabRewardsFragmentV2.getRatingViewModel().loadRating(userInfoBean != null ? userInfoBean.getId() : null, !tabRewardsFragmentV2.isGuest());
        if (tabRewardsFragmentV2.isRequesting) {
            tabRewardsFragmentV2.isRequesting = false;
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshRewardsRunnable(tabRewardsFragmentV2), 2000L);
        }
    }
}
