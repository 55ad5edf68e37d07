/*
 * Single click listener for the title menu, bound to a fragment action by type: 0 goes back and
 * any other value calls onUnlockPatchClick. The clicked view is passed on to the fragment method.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

public final class TitleMenuClickListener implements View.OnClickListener {

    public final int type;
    public final Reader4TitleMenuFragment fragment;

    public TitleMenuClickListener(Reader4TitleMenuFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                fragment.onBackClick(v);
                break;
            default:
                fragment.onUnlockPatchClick(v);
        }
    }
}
