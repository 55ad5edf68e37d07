package com.calvotia.read.ui.activity;

import android.view.View;

/** SettingsActivity's title-bar and switch taps: index 1 is the back arrow, which closes the screen; index 0, the sawtooth switch, has no job beyond its own toggle. */
public final class SettingsListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int index;

    public SettingsListener(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            activity.finish();
        }
    }
}
