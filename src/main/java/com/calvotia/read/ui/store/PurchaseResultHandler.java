/*
 * Handles a failed purchase: it receives an Integer code and a String message and passes them to a
 * new consumable or subscription failure handler built for the captured activity.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PurchaseResultHandler implements Function2 {
    public final int variant;
    public final AppCompatActivity $this_bindPurchaser;

    public PurchaseResultHandler(AppCompatActivity host, int variant) {
        this.variant = variant;
        this.$this_bindPurchaser = host;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so a null code throws on unboxing whatever
        // the variant.
        int code = (Integer) obj;
        String message = (String) obj2;
        switch (this.variant) {
            case 0:
                new ConsumablePurchaseFailureHandler(this.$this_bindPurchaser).invoke(code, message);
                return Unit.INSTANCE;
            // Any variant other than 0 goes to the subscription handler, always with false as its
            // first argument.
            default:
                new SubscriptionPurchaseFailureHandler(false, this.$this_bindPurchaser).invoke(code, message);
                return Unit.INSTANCE;
        }
    }
}
