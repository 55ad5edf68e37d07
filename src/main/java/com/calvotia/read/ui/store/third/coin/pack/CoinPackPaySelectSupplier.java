/*
 * Wraps five no-argument static lambdas of CoinPackPaySelectBottomSheet in one Function0 class.
 * invoke calls the lambda chosen by kind with the bound sheet and returns whatever it produces.
 */
package com.calvotia.read.ui.store.third.coin.pack;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of the sheet's lambda chosen by kind.
 */
public final class CoinPackPaySelectSupplier implements Function0 {
    public final int kind;
    public final CoinPackPaySelectBottomSheet sheet;

    public CoinPackPaySelectSupplier(CoinPackPaySelectBottomSheet coinPackPaySelectBottomSheet, int i) {
        this.kind = i;
        this.sheet = coinPackPaySelectBottomSheet;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to lambdas 9, 8, 12 and 6 in that order. Any other value, such as 4 or
        // -1, runs invoke$lambda$7.
        switch (this.kind) {
            case 0:
                return CoinPackPaySelectBottomSheet.invoke$lambda$9(this.sheet);
            case 1:
                return CoinPackPaySelectBottomSheet.invoke$lambda$8(this.sheet);
            case 2:
                return CoinPackPaySelectBottomSheet.invoke$lambda$12(this.sheet);
            case 3:
                return CoinPackPaySelectBottomSheet.invoke$lambda$6(this.sheet);
            default:
                return CoinPackPaySelectBottomSheet.invoke$lambda$7(this.sheet);
        }
    }
}
