/*
 * Forwards clicks on the rate feedback dialog's buttons: mode 0 calls onCloseClicked and any other
 * mode calls onSubmitClicked.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;

public final class RateFeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final RateFeedbackDialog dialog;

    public RateFeedbackClickListener(RateFeedbackDialog rateFeedbackDialog, int mode) {
        this.mode = mode;
        this.dialog = rateFeedbackDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.onCloseClicked();
                return;
            // Any nonzero mode submits, not just mode 1.
            default:
                this.dialog.onSubmitClicked();
                return;
        }
    }
}
