/*
 * Returns a value read from the result activity, chosen by selector: 0 gives the order id, 1 the
 * product type, and any other value the isReadPage result.
 */
package com.calvotia.read.ui.store.third;

import kotlin.jvm.functions.Function0;

public final class ActivityResultSupplier implements Function0 {
    public final int selector;
    public final ThirdPurchaseResultActivity activity;

    public ActivityResultSupplier(ThirdPurchaseResultActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each value is fetched from the activity on every invoke rather than stored at
        // construction.
        switch (selector) {
            case 0:
                return this.activity.getOrderId();
            case 1:
                return this.activity.getProductType();
            default:
                return this.activity.isReadPage();
        }
    }
}
