/*
 * Observes user info for TabMeFragment: each change refreshes the fragment's user data and then
 * asks VipExpiredManager to check VIP expiration.
 */
package com.calvotia.read.ui.me;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.VipExpiredManager;

public final class TabMeUserInfoObserver implements Observer<Object> {
    public final TabMeFragment fragment;

    public TabMeUserInfoObserver(TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast throws unless the value is a UserInfoBean or null; the bean itself is never
        // used.
        UserInfoBean bean = (UserInfoBean) obj;
        this.fragment.initUserData();
        VipExpiredManager.getInstance().checkVipExpiration();
    }
}
