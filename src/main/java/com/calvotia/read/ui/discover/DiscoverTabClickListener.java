/*
 * Passes every click to the fragment's static onTabClick with the clicked view.
 */
package com.calvotia.read.ui.discover;

import android.view.View;

public final class DiscoverTabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TabDiscover3Fragment.onTabClick(view);
    }
}
