/*
 * Routes a click to one of two static onViewCreated handlers of CoinPackPaySelectBottomSheet,
 * handing over the bound sheet and the clicked view.
 */
package com.calvotia.read.ui.store.third.coin.pack;

import android.view.View;

/**
 * Forwards clicks to the sheet's handler chosen by kind.
 */
public final class CoinPackPaySelectClickListener implements View.OnClickListener {
    public final int kind;
    public final CoinPackPaySelectBottomSheet sheet;

    public CoinPackPaySelectClickListener(CoinPackPaySelectBottomSheet coinPackPaySelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = coinPackPaySelectBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches onViewCreated$lambda$3. Every other value, negative ones too, falls
        // to onViewCreated$lambda$4.
        switch (this.kind) {
            case 0:
                CoinPackPaySelectBottomSheet.onViewCreated$lambda$3(this.sheet, view);
                return;
            default:
                CoinPackPaySelectBottomSheet.onViewCreated$lambda$4(this.sheet, view);
                return;
        }
    }
}
