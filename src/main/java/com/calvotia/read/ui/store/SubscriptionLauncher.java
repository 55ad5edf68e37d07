/*
 * When invoked, passes the captured upgrade flag, host and StoreViewModel to
 * StoreExtKt$bindPurchaser$buySubscription$1.launchPurchase and returns that call's result.
 */
package com.calvotia.read.ui.store;

import kotlin.jvm.functions.Function0;

public final class SubscriptionLauncher implements Function0 {
    /**
     * Set once in the constructor, so a given instance always launches with the same flag.
     */
    public final boolean $isUpgrade;
    public final h.m_2 $this_bindPurchaser;
    public final StoreViewModel $viewModel;

    public SubscriptionLauncher(boolean z, h.m_2 host, StoreViewModel storeViewModel) {
        this.$isUpgrade = z;
        this.$this_bindPurchaser = host;
        this.$viewModel = storeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StoreExtKt$bindPurchaser$buySubscription$1.launchPurchase(this.$isUpgrade, this.$this_bindPurchaser, this.$viewModel);
    }
}
