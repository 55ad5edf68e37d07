/*
 * Reacts to each subscription product emitted by a flow. A non-null ProductBean is passed to
 * kotlinx.coroutines.I_2.C together with androidx.lifecycle.I_2.c applied to the activity, the
 * background dispatcher and a new StoreExtKt$bindPurchaser$buySubscription$1 built from the
 * product, view model and activity. Null emissions start nothing, and emit always returns
 * Unit.INSTANCE directly.
 */
package com.calvotia.read.ui.store;

import app.restore.BaseActivity;

import com.calvotia.read.model.entity.SubscriptionInfoBean;

import dispatchers.ContextElement;
import dispatchers.CoroutineDispatchers;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SubscriptionProductCollector implements FlowCollector {
    public final BaseActivity $activity;
    public final StoreViewModel $viewModel;

    public SubscriptionProductCollector(BaseActivity baseActivity, StoreViewModel storeViewModel) {
        this.$activity = baseActivity;
        this.$viewModel = storeViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The cast precedes the null check, so a non-null emission of another type throws
        // ClassCastException instead of being skipped.
        SubscriptionInfoBean.ProductBean productBean = (SubscriptionInfoBean.ProductBean) o;
        if (productBean != null) {
            AtomicBoolean purchaseLock = StorePurchaseUtilsKt.purchaseInProgress;
            BaseActivity baseActivity = this.$activity;
            StoreViewModel storeViewModel = this.$viewModel;
            ContextElement defaultDispatcher = kotlinx.coroutines.T_2.a;
            // Product, view model and activity go to StoreExtKt$bindPurchaser$buySubscription$1 in
            // that order, matching the consumable collector.
            kotlinx.coroutines.I_2.C(androidx.lifecycle.I_2.c(baseActivity), CoroutineDispatchers.background, null, new StoreExtKt$bindPurchaser$buySubscription$1(productBean, storeViewModel, baseActivity, null), 2);
        }
        return Unit.INSTANCE;
    }
}
