package com.calvotia.read.ui.me;

import android.view.View;

/**
 * One listener for nine buttons, where type selects the handler. Any type outside 0 to 7 opens
 * top-up.
 */
public final class TabMeClickListener implements View.OnClickListener {
    public final int type;
    public final TabMeFragment fragment;

    public TabMeClickListener(TabMeFragment tabMeFragment, int i) {
        this.type = i;
        this.fragment = tabMeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Renumbering these cases changes the action of every listener already built with that
        // type.
        switch (this.type) {
            case 0:
                TabMeFragment.onUnlockRecordsClick(this.fragment, view);
                return;
            case 1:
                TabMeFragment.onRecordsClick(this.fragment, view);
                return;
            case 2:
                TabMeFragment.onBonusRecordsClick(this.fragment, view);
                return;
            case 3:
                TabMeFragment.onProfileClick(this.fragment, view);
                return;
            case 4:
                TabMeFragment.onUploadLogClick(this.fragment, view);
                return;
            case 5:
                TabMeFragment.onSettingsClick(this.fragment, view);
                return;
            case 6:
                TabMeFragment.onLoginClick(this.fragment, view);
                return;
            case 7:
                TabMeFragment.onSubRecordsClick(this.fragment, view);
                return;
            default:
                TabMeFragment.onTopUpClick(this.fragment, view);
                return;
        }
    }
}
