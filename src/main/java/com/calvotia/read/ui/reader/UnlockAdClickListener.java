/*
 * Sends dialog button clicks, together with the clicked view, to the guide ad unlock dialog's
 * static handlers.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

/**
 * Click listeners for the guide ad unlock dialog, dispatched by kind.
 */
public final class UnlockAdClickListener implements View.OnClickListener {
    
    public final GuideAdUnlockDialog listener;
    public final int kind;
    
    public UnlockAdClickListener(GuideAdUnlockDialog listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }
    
    @Override
    public final void onClick(View v) {
        // Kind 0 runs the close handler; every other kind runs confirm, so an unknown kind
        // confirms rather than closes.
        switch (kind) {
            case 0:
                GuideAdUnlockDialog.onCloseClick(listener, v);
                break;
            default:
                GuideAdUnlockDialog.onConfirmClick(listener, v);
                break;
        }
    }
}
