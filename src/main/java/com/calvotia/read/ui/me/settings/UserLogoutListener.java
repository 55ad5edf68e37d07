package com.calvotia.read.ui.me.settings;

import app.analytics.AttributionHelper;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.me.VipExpiredManager;
import com.calvotia.read.utils.IntercomManager;

public final class UserLogoutListener implements UserInfoManager.OnUserInfoListener {
  @Override
  public final void onFinished() {
    // Runs on every user info update. It flushes attribution reports, rechecks VIP expiry, then
    // calls IntercomManager.loginIntercomUser, in that order.
    AttributionHelper.flushReports();
    VipExpiredManager.getInstance().checkVipExpiration();
    IntercomManager.getInstance().loginIntercomUser();
  }
}
