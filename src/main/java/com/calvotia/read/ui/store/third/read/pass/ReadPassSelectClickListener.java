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
        // Kind 0 runs lambda$3. Any other value, including negative ones, runs lambda$4, so an
        // unknown kind never throws.
        switch (this.kind) {
            case 0:
                ReadPassSelectBottomSheet.onViewCreated$lambda$3(this.sheet, view);
                return;
            default:
                ReadPassSelectBottomSheet.onViewCreated$lambda$4(this.sheet, view);
                return;
        }
    }
}
