package com.calvotia.read.ui.activity;

import android.view.View;

/** SettingsActivity's bound rows (index 0 to 6 in binding order): each tap goes to its onClick, which tells the rows apart by id. */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity target;
    public final int index;

    public SettingsClickListener(SettingsActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
