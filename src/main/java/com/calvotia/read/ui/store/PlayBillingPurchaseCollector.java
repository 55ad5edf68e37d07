/*
 * Receives PlayBillingPurchaseRequest values from a flow and, for each non-null one, passes a
 * purchase object to kotlinx.coroutines.I_2.C together with the background dispatcher and
 * androidx.lifecycle.I_2.c applied to the activity. Phase 0 builds
 * StoreExtKt$bindPurchaser$buyConsumableWithPlayBilling$1, and any other phase builds the
 * subscription counterpart. Both take the request, activity and view model in that order, and null
 * requests are ignored.
 */
package com.calvotia.read.ui.store;

import app.restore.BaseActivity;

import dispatchers.ContextElement;
import dispatchers.CoroutineDispatchers;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayBillingPurchaseCollector implements FlowCollector {
    /**
     * 0 selects the consumable path; every other value, negatives included, selects the
     * subscription path.
     */
    public final int phase;
    public final BaseActivity $activity;
    public final StoreViewModel $viewModel;

    public PlayBillingPurchaseCollector(BaseActivity baseActivity, StoreViewModel storeViewModel, int i) {
        this.phase = i;
        this.$activity = baseActivity;
        this.$viewModel = storeViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        switch (this.phase) {
            case 0: {
                // The cast runs before the null test, so a non-null value of another type throws
                // ClassCastException here instead of being skipped.
                PlayBillingPurchaseRequest playBillingPurchaseRequest = (PlayBillingPurchaseRequest) o;
                if (playBillingPurchaseRequest != null) {
                    AtomicBoolean purchaseLock = StorePurchaseUtilsKt.purchaseInProgress;
                    BaseActivity baseActivity = this.$activity;
                    StoreViewModel storeViewModel = this.$viewModel;
                    ContextElement defaultDispatcher = kotlinx.coroutines.T_2.a;
                    kotlinx.coroutines.I_2.C(androidx.lifecycle.I_2.c(baseActivity), CoroutineDispatchers.background, null, new StoreExtKt$bindPurchaser$buyConsumableWithPlayBilling$1(playBillingPurchaseRequest, baseActivity, storeViewModel, null), 2);
                }
                return Unit.INSTANCE;
            }
            default: {
                PlayBillingPurchaseRequest playBillingPurchaseRequest = (PlayBillingPurchaseRequest) o;
                if (playBillingPurchaseRequest != null) {
                    AtomicBoolean purchaseLock = StorePurchaseUtilsKt.purchaseInProgress;
                    BaseActivity baseActivity2 = this.$activity;
                    StoreViewModel storeViewModel2 = this.$viewModel;
                    ContextElement defaultDispatcher = kotlinx.coroutines.T_2.a;
                    // Identical to the consumable branch except for the object passed on, so a
                    // change to the launch arguments has to be made in both branches.
                    kotlinx.coroutines.I_2.C(androidx.lifecycle.I_2.c(baseActivity2), CoroutineDispatchers.background, null, new StoreExtKt$bindPurchaser$buySubscriptionWithPlayBilling$1(playBillingPurchaseRequest, baseActivity2, storeViewModel2, null), 2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
