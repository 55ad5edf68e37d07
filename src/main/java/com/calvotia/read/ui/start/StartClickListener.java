package com.calvotia.read.ui.start;

import android.view.View;

/**
 * Kinds 0 and 1 need a StartActivity owner. Other kinds need the update-dialog object, or onClick
 * throws ClassCastException.
 */
public final class StartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public StartClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StartActivity.onSkipClick((StartActivity) this.owner, view);
                return;
            case 1:
                StartActivity$showUpdateDialog$1$customDialog$1.onConfirmClick((StartActivity) this.owner, view);
                return;
            default:
                StartActivity$showUpdateDialog$1$customDialog$1.onCancelClick((StartActivity$showUpdateDialog$1$customDialog$1) this.owner, view);
                return;
        }
    }
}
