package com.calvotia.read.ui.fragment.reader;

import android.view.View;
import android.widget.Switch;

import com.calvotia.read.model.entity.UserInfoBean;

/** The settings panel's auto-unlock switch: the signed-in user's auto-unlock follows it, as the chapter loads read it. */
public final class AutoUnlockListener implements View.OnClickListener {
    private final ReaderBottomSettingsFragment fragment;
    private final UserInfoBean user;

    public AutoUnlockListener(ReaderBottomSettingsFragment fragment, UserInfoBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user != null) {
            user.setAuto_unlock(((Switch) view).isChecked());
        }
    }
}
