package com.calvotia.read.ui.store.third;

import kotlin.jvm.functions.Function0;

/**
 * Deferred value keyed by type. 0 and 1 pick the first and second values, and every other type
 * yields the third.
 */
public final class ThirdPurchaseResultSupplier implements Function0 {
    public final int type;
    public final ThirdPurchaseResultActivity activity;

    public ThirdPurchaseResultSupplier(ThirdPurchaseResultActivity thirdPurchaseResultActivity, int i) {
        this.type = i;
        this.activity = thirdPurchaseResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ThirdPurchaseResultActivity.provideFirstValue(this.activity);
            case 1:
                return ThirdPurchaseResultActivity.provideSecondValue(this.activity);
            default:
                return ThirdPurchaseResultActivity.provideThirdValue(this.activity);
        }
    }
}
