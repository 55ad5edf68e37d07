/*
 * Click listener for the fallback H5 dialog, chosen by kind. Kind 0 records the click, then starts
 * observing the H5 ad-watch result; any other kind dismisses the dialog.
 */
package com.calvotia.read.ui.dialog;

import android.view.View;

public final class FallbackH5ClickListener implements View.OnClickListener {
    public final int kind;
    public final FallbackH5Dialog dialog;

    public FallbackH5ClickListener(FallbackH5Dialog fallbackH5Dialog, int kind) {
        this.kind = kind;
        this.dialog = fallbackH5Dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.recordClickEvent();
                this.dialog.startObserverH5AdWatchResult();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
