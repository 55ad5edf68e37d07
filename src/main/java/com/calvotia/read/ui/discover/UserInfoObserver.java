/*
 * Closes the discover fragment's limited-time subscription dialog once the current user has a read
 * pass. The observed value is ignored: each change triggers a fresh lookup through
 * UserInfoManager. The dialog is dismissed only when it is attached and showing.
 */
package com.calvotia.read.ui.discover;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.calvotia.common.view.BaseDialogFragment;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog;

public final class UserInfoObserver implements Observer {
    public final TabDiscover3Fragment fragment;

    public UserInfoObserver(TabDiscover3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null user, or a user without a read pass, leaves the dialog as it is.
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isReadPass()) {
            TabDiscover3Fragment tabDiscover3Fragment = this.fragment;
            LimitedTimeSubDialog limitedTimeSubDialog = tabDiscover3Fragment.limitedTimeSubDialog;
            if (limitedTimeSubDialog != null && limitedTimeSubDialog.isAdded()) {
                Dialog dialog = limitedTimeSubDialog.getDialog();
                boolean showing = false;
                if (dialog != null && dialog.isShowing()) {
                    showing = true;
                }
                if (showing) {
                    // The field is read again rather than reusing the local variable, and the call
                    // is skipped if it has become null.
                    BaseDialogFragment baseDialogFragment = tabDiscover3Fragment.limitedTimeSubDialog;
                    if (baseDialogFragment != null) {
                        baseDialogFragment.dismissSafely(false);
                    }
                }
            }
        }
    }
}
