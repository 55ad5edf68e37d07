/*
 * Forwards a help click and its view to the fragment's static onHelpClicked handler. It keeps no
 * state.
 */
package com.calvotia.read.ui.discover;

import android.view.View;

public final class DiscoverHelpClickListener implements android.view.View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TabDiscover3Fragment.onHelpClicked(view);
    }
}
