/*
 * A single listener class serves nine TabMeFragment handlers. The type given at construction picks
 * which handler runs, so each view needs its own instance.
 */
package com.calvotia.read.ui.me;

import android.view.View;

public final class TabMeClickListener implements View.OnClickListener {
    public final int type;
    public final TabMeFragment fragment;

    public TabMeClickListener(TabMeFragment tabMeFragment, int i) {
        this.type = i;
        this.fragment = tabMeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.onUnlockRecordsClick();
                return;
            case 1:
                this.fragment.onRecordsClick();
                return;
            case 2:
                this.fragment.onBonusRecordsClick();
                return;
            case 3:
                this.fragment.onProfileClick();
                return;
            case 4:
                this.fragment.onUploadLogClick();
                return;
            case 5:
                this.fragment.onSettingsClick();
                return;
            case 6:
                this.fragment.onLoginClick();
                return;
            case 7:
                this.fragment.onSubRecordsClick();
                return;
            // Any type outside 0 to 7, such as 8 or a negative number, lands here, so an unlisted
            // type still acts as the top-up click.
            default:
                this.fragment.onTopUpClick();
                return;
        }
    }
}
