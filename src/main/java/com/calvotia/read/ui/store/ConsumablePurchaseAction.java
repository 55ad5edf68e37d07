/*
 * When invoked, forwards the captured host and StoreViewModel to
 * StoreExtKt$bindPurchaser$buyConsumable$1.launchPurchase and returns whatever that call returns.
 */
package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function0;

public final class ConsumablePurchaseAction implements Function0 {
    public final h.m_2 $this_bindPurchaser;
    public final StoreViewModel $viewModel;

    public ConsumablePurchaseAction(h.m_2 host, StoreViewModel storeViewModel) {
        this.$this_bindPurchaser = host;
        this.$viewModel = storeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StoreExtKt$bindPurchaser$buyConsumable$1.launchPurchase(this.$this_bindPurchaser, this.$viewModel);
    }
}
