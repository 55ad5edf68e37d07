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
        // Kind 0 runs lambda$12 and any other value runs lambda$11. The lambda numbers run
        // opposite to the kinds.
        switch (this.kind) {
            case 0:
                ReadPassCommonSelectBottomSheet.onViewCreated$lambda$12(this.sheet, view);
                return;
            default:
                ReadPassCommonSelectBottomSheet.onViewCreated$lambda$11(this.sheet, view);
                return;
        }
    }
}
