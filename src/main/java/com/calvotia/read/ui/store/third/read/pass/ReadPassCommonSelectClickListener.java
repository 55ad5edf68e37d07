package com.calvotia.read.ui.store.third.read.pass;

import android.view.View;

/**
 * Forwards clicks to the sheet's handler chosen by kind.
 */
public final class ReadPassCommonSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadPassCommonSelectBottomSheet sheet;

    public ReadPassCommonSelectClickListener(ReadPassCommonSelectBottomSheet readPassCommonSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = readPassCommonSelectBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is the card's tap and any other value the pay tap (the other version's lambda$12
        // and lambda$11).
        switch (this.kind) {
            case 0:
                ReadPassCommonSelectBottomSheet.onSelectPayMethodClick(this.sheet, view);
                return;
            default:
                ReadPassCommonSelectBottomSheet.onConfirmPayClick(this.sheet, view);
                return;
        }
    }
}
