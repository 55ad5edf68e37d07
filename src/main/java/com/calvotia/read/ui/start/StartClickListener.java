/*
 * Click listener whose kind picks the owner type and the action. Kind 0 sends a StartActivity
 * owner to the main activity, kind 1 passes it to com.android.billingclient.api.X_2.z, and any
 * other kind dismisses an android.app.Dialog owner.
 */
package com.calvotia.read.ui.start;

import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Kept as Object so one class can hold either a StartActivity or a Dialog. The kind must match
     * the owner, or the cast in onClick fails.
     */
    public final Object owner;

    public StartClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((StartActivity) this.owner).jumpMainActivity();
                return;
            case 1:
                com.android.billingclient.api.X_2.z((StartActivity) this.owner);
                return;
            default:
                ((android.app.Dialog) this.owner).dismiss();
                return;
        }
    }
}
