/*
 * Closes the bound result activity when a dialog carrying this listener is dismissed. Every
 * branch, including the default for unknown selectors, calls finish.
 */
package com.calvotia.read.ui.store.third;

import android.content.DialogInterface;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int selector;
    public final ThirdPurchaseResultActivity activity;

    public ActivityDismissListener(ThirdPurchaseResultActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (selector) {
            case 0:
                // Dismissal by any means, whether a button, a back press or an outside tap,
                // reaches this call and ends the activity.
                this.activity.finish();
                break;
            case 1:
                this.activity.finish();
                break;
            case 2:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
