package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click routing of LoginActivity's binding: each bound view (agreement text 0, check icon 1,
 * back 2, Facebook 3, Google 4) goes to the activity's onClick, which branches on the view id.
 */
public final class LoginClickListener extends DebouncingOnClickListener {
    public final int index;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick(v);
    }
}
