/*
 * Reacts to each user info change by refreshing TabMeFragment's user data and then asking
 * VipExpiredManager to check VIP expiration. The value is only cast to UserInfoBean, so a null
 * update still triggers both calls.
 */
package com.calvotia.read.ui.me;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.VipExpiredManager;

public final class UserInfoObserver implements Observer {
   public final TabMeFragment fragment;

   public UserInfoObserver(TabMeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      UserInfoBean userInfo = (UserInfoBean)value;
      this.fragment.initUserData();
      VipExpiredManager.getInstance().checkVipExpiration();
   }
}
