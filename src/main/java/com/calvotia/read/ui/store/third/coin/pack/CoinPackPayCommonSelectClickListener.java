/*
 * Routes a view click to one of two static handlers on CoinPackPayCommonSelectBottomSheet, passing
 * along the bound sheet and the clicked view.
 */
package com.calvotia.read.ui.store.third.coin.pack;

import android.view.View;

/**
 * Forwards clicks to the sheet's handler chosen by kind.
 */
public final class CoinPackPayCommonSelectClickListener implements View.OnClickListener {
    /**
     * Picks the handler. 0 runs onViewCreated$lambda$0, and any other value, negative ones
     * included, runs onViewCreated$lambda$2, so no kind can throw here.
     */
    public final int kind;
    public final CoinPackPayCommonSelectBottomSheet sheet;

    public CoinPackPayCommonSelectClickListener(CoinPackPayCommonSelectBottomSheet coinPackPayCommonSelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = coinPackPayCommonSelectBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CoinPackPayCommonSelectBottomSheet.onViewCreated$lambda$0(this.sheet, view);
                return;
            default:
                CoinPackPayCommonSelectBottomSheet.onViewCreated$lambda$2(this.sheet, view);
                return;
        }
    }
}
