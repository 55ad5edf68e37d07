/*
 * Returns the result of one of four static StoreBottomSheetFragment methods, picked by kind: 0
 * createLoadingDialog, 1 computeDarkMode, 2 createCoinPackRecommendCoordinator, and any other kind
 * onCoinPackPaySuccess. Every invoke calls the method again and keeps nothing.
 */
package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function0;

public final class StoreSheetSupplier implements Function0 {
    public final int kind;
    public final StoreBottomSheetFragment fragment;

    public StoreSheetSupplier(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = storeBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StoreBottomSheetFragment.createLoadingDialog(this.fragment);
            case 1:
                return StoreBottomSheetFragment.computeDarkMode(this.fragment);
            case 2:
                return StoreBottomSheetFragment.createCoinPackRecommendCoordinator(this.fragment);
            default:
                return StoreBottomSheetFragment.onCoinPackPaySuccess(this.fragment);
        }
    }
}
