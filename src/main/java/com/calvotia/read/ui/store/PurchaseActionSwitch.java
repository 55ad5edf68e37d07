package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function0;

public final class PurchaseActionSwitch implements Function0 {
    public final int variant;
    public final h.m_2 $this_bindPurchaser;

    public PurchaseActionSwitch(h.m_2 host, int i) {
        this.variant = i;
        this.$this_bindPurchaser = host;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 to 2 are consumable cancel, pending and finished. Variants 3 to 5 are
        // subscription cancel, finished and pending, so the last two are in a different order. Any
        // value above 5 also maps to subscription pending.
        switch (this.variant) {
            case 0:
                return StoreExtKt$bindPurchaser$buyConsumable$1.onCanceled(this.$this_bindPurchaser);
            case 1:
                return StoreExtKt$bindPurchaser$buyConsumable$1.onPending(this.$this_bindPurchaser);
            case 2:
                return StoreExtKt$bindPurchaser$buyConsumable$1.onFinished(this.$this_bindPurchaser);
            case 3:
                return StoreExtKt$bindPurchaser$buySubscription$1.onCanceled(this.$this_bindPurchaser);
            case 4:
                return StoreExtKt$bindPurchaser$buySubscription$1.onFinished(this.$this_bindPurchaser);
            default:
                return StoreExtKt$bindPurchaser$buySubscription$1.onPending(this.$this_bindPurchaser);
        }
    }
}
