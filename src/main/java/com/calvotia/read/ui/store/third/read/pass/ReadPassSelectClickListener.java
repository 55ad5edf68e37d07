package com.calvotia.read.ui.store.third.read.pass;

import android.view.View;

/**
 * Forwards clicks to the sheet's handler chosen by kind.
 */
public final class ReadPassSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadPassSelectBottomSheet sheet;

    public ReadPassSelectClickListener(ReadPassSelectBottomSheet readPassSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = readPassSelectBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 closes. Any other value, including negative ones, pays, so an
        // unknown kind never throws.
        switch (this.kind) {
            case 0:
                ReadPassSelectBottomSheet.onCloseClick(this.sheet, view);
                return;
            default:
                ReadPassSelectBottomSheet.onPayClick(this.sheet, view);
                return;
        }
    }
}
