/*
 * Maps the variant to one purchase callback built on the captured activity, runs it at once, and
 * returns its result.
 */
package com.calvotia.read.ui.store;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;

public final class PurchaseActionSwitch implements Function0 {
    public final int variant;
    public final AppCompatActivity $this_bindPurchaser;

    public PurchaseActionSwitch(AppCompatActivity host, int i) {
        this.variant = i;
        this.$this_bindPurchaser = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 2 build a ConsumablePurchaseCallback with arguments 2, 1 and 0, in reverse
        // order. Variants 3 and 4 build a SubscriptionPurchaseCallback with false and 2 or 0, and
        // any other variant uses false and 1. Each invoke creates a new callback.
        switch (this.variant) {
            case 0:
                return new ConsumablePurchaseCallback(this.$this_bindPurchaser, 2).invoke();
            case 1:
                return new ConsumablePurchaseCallback(this.$this_bindPurchaser, 1).invoke();
            case 2:
                return new ConsumablePurchaseCallback(this.$this_bindPurchaser, 0).invoke();
            case 3:
                return new SubscriptionPurchaseCallback(false, this.$this_bindPurchaser, 2).invoke();
            case 4:
                return new SubscriptionPurchaseCallback(false, this.$this_bindPurchaser, 0).invoke();
            default:
                return new SubscriptionPurchaseCallback(false, this.$this_bindPurchaser, 1).invoke();
        }
    }
}
