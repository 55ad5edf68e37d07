/*
 * Supplies a value from the activity as a Kotlin no-argument function, read at each call: type 0
 * gives the order id, type 1 the product type, and any other value whether this is the read page.
 */
package com.calvotia.read.ui.store.third;

import kotlin.jvm.functions.Function0;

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
                return this.activity.getOrderId();
            case 1:
                return this.activity.getProductType();
            default:
                return this.activity.isReadPage();
        }
    }
}
