/*
 * Click listener that forwards every click, with the clicked view, to ProfileActivity.onClick. The
 * kind value never changes the target, so any distinction between clicks rests on the view passed
 * in.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

public final class ProfileClickDelegate implements View.OnClickListener {
    public final int kind;
    public final ProfileActivity activity;

    public ProfileClickDelegate(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onClick(view);
                break;
            case 1:
                activity.onClick(view);
                break;
            default:
                activity.onClick(view);
                break;
        }
    }
}
