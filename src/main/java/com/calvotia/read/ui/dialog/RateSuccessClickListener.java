/*
 * Sends clicks in the rate success dialog to a handler chosen by mode: 0 calls onCloseClicked, 1
 * calls onRateStoreClicked, and any other mode calls onDismissClicked.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;

public final class RateSuccessClickListener implements View.OnClickListener {
    public final int mode;
    public final RateSuccessDialog dialog;

    public RateSuccessClickListener(RateSuccessDialog rateSuccessDialog, int mode) {
        this.mode = mode;
        this.dialog = rateSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.onCloseClicked();
                return;
            case 1:
                this.dialog.onRateStoreClicked();
                return;
            // Modes 2 and above all land here.
            default:
                this.dialog.onDismissClicked();
                return;
        }
    }
}
