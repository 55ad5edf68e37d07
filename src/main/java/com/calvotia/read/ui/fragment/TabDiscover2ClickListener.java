package com.calvotia.read.ui.fragment;

import android.view.View;

/** Taps on the Discover tab's activity entrance (0), search (1) and task (2) icons go to its onClick. */
public final class TabDiscover2ClickListener implements View.OnClickListener {
    public final TabDiscover2Fragment target;
    public final int kind;

    public TabDiscover2ClickListener(TabDiscover2Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
