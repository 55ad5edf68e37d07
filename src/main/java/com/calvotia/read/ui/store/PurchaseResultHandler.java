package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a purchase failure code and message to the consumable or the subscription failure
 * handler, chosen by variant.
 */
public final class PurchaseResultHandler implements Function2 {
    public final int variant;
    public final h.m_2 $this_bindPurchaser;

    public PurchaseResultHandler(h.m_2 host, int variant) {
        this.variant = variant;
        this.$this_bindPurchaser = host;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The code is unboxed here, so a null first argument throws a NullPointerException.
        int code = (Integer) obj;
        String message = (String) obj2;
        switch (this.variant) {
            case 0:
                return StoreExtKt$bindPurchaser$buyConsumable$1.onPurchaseFailed(this.$this_bindPurchaser, code, message);
            // Every variant other than 0 routes to the subscription handler, not just 1.
            default:
                return StoreExtKt$bindPurchaser$buySubscription$1.onPurchaseFailed(this.$this_bindPurchaser, code, message);
        }
    }
}
