/*
 * Click listener for the rate dialog, chosen by kind: kind 0 calls onCloseClicked, and any other
 * kind calls onSubmitClicked.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final RateDialog dialog;

    public RateDialogClickListener(RateDialog rateDialog, int kind) {
        this.kind = kind;
        this.dialog = rateDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.onCloseClicked();
                return;
            default:
                this.dialog.onSubmitClicked();
                return;
        }
    }
}
