/*
 * Finishes the stored activity when a dialog is dismissed. Every type code, including any outside
 * 0 to 2, takes a branch that calls finish, so the type never changes the outcome.
 */
package com.calvotia.read.ui.store.third;

import android.content.DialogInterface;

public final class ThirdPurchaseResultDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final ThirdPurchaseResultActivity activity;

    public ThirdPurchaseResultDismissListener(ThirdPurchaseResultActivity thirdPurchaseResultActivity, int i) {
        this.type = i;
        this.activity = thirdPurchaseResultActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
