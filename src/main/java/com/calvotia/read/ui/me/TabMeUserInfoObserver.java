package com.calvotia.read.ui.me;

import androidx.lifecycle.Z_2;

import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.VipExpiredManager;

public final class TabMeUserInfoObserver implements Z_2 {
    public final TabMeFragment fragment;

    public TabMeUserInfoObserver(TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Z_2
    public final void a(Object obj) {
        UserInfoBean bean = (UserInfoBean) obj;
        this.fragment.initUserData();
        VipExpiredManager.getInstance().checkVipExpiration();
    }
}
