/*
 * Collects HttpResult values from a flow. Each emission first runs the optional onComplete
 * callback, then launches a coroutine on PlayBillingManager's main scope that passes the result
 * and the stored product to handleOrder. Because the work is launched and not awaited, emit
 * returns at once and the upstream flow does not wait for order handling.
 */
package com.calvotia.read.billing.third;

import com.calvotia.read.billing.platform.PlayBillingManager;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SubscriptionInfoBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThirdSkuPurchaseCollector implements FlowCollector {
    public final Function0 onComplete;
    public final SubscriptionInfoBean.ProductBean product;

    public ThirdSkuPurchaseCollector(Function0 onComplete, SubscriptionInfoBean.ProductBean product) {
        this.product = product;
        this.onComplete = onComplete;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // A value that is not an HttpResult throws ClassCastException here, before the callback
        // runs.
        HttpResult result = (HttpResult) value;
        Function0 function0 = this.onComplete;
        // A null callback is skipped, and a non-null one runs whether or not the result reports
        // success.
        if (function0 != null) {
            function0.invoke();
        }
        BuildersKt.launch(PlayBillingManager.Companion.getInstance().getMainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                BuyThirdSkuHandleOrderKt.handleOrder(result, this.product, cont));
        return Unit.INSTANCE;
    }
}
