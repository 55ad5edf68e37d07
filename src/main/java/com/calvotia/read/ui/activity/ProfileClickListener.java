/*
 * Forwards a debounced click to ProfileActivity.onClick with the clicked view; every type value,
 * 0, 1 or any other, reaches that same call.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileClickListener extends DebouncingOnClickListener {
    public final int type;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.type = i;
        this.activity = profileActivity;
    }

    @Override
    public final void doClick(View v) {
        switch (type) {
            case 0:
                activity.onClick(v);
                return;
            case 1:
                activity.onClick(v);
                return;
            default:
                activity.onClick(v);
        }
    }
}
