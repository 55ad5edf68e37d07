/*
 * Observes a value it ignores. On each change it reads the current user from UserInfoManager, and
 * if that user has a read pass it dismisses the fragment's limited time subscription dialog when
 * it is showing.
 */
package com.calvotia.read.ui.discover;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;

public final class DiscoverUserInfoObserver implements Observer {
  public final TabDiscover3Fragment fragment;

  public DiscoverUserInfoObserver(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    // a read pass makes the limited time subscription offer pointless
    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
    // With no user info, or a user without a read pass, any open dialog is left untouched.
    if (userInfoBean != null && userInfoBean.isReadPass()) {
      TabDiscover3Fragment fragment = this.fragment;
      Dialog dialog = fragment.limitedTimeSubDialog != null ? fragment.limitedTimeSubDialog.getDialog() : null;
      if (dialog != null && dialog.isShowing()) {
        // The dialog is read from the fragment field a second time instead of reusing the first
        // lookup.
        Dialog dialog2 = fragment.limitedTimeSubDialog != null ? fragment.limitedTimeSubDialog.getDialog() : null;
        if (dialog2 != null) {
          dialog2.dismiss();
        }
      }
    }
  }
}
