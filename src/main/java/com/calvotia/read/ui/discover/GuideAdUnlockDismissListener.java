/*
 * Dismisses the dialog it was built with on any click of the view it is attached to, and holds
 * nothing else.
 */
package com.calvotia.read.ui.discover;

import android.view.View;

public final class GuideAdUnlockDismissListener implements android.view.View.OnClickListener {
    public final android.app.Dialog dialog;

    public GuideAdUnlockDismissListener(android.app.Dialog tabDiscover3Fragment$showGuideAdUnlockDialog$1) {
        this.dialog = tabDiscover3Fragment$showGuideAdUnlockDialog$1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
