/*
 * Flow collector that takes an order HTTP result and handles it in a new coroutine on the billing
 * manager's IO scope. It passes the result, the product and the success, failure and finally
 * callbacks to processOrderResult. emit returns Unit at once without waiting for that handling.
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
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThirdSkuBuyCollector implements FlowCollector {
    public final Function0 $onSuccess;
    public final Function0 $onFailure;
    public final Function0 $onFinally;
    public final SubscriptionInfoBean.ProductBean $product;

    /**
     * The three functions map in order to onSuccess, onFailure and onFinally.
     */
    public ThirdSkuBuyCollector(Function0 function0, Function0 function02, Function0 function03, SubscriptionInfoBean.ProductBean productBean) {
        this.$onSuccess = function0;
        this.$onFailure = function02;
        this.$onFinally = function03;
        this.$product = productBean;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        HttpResult httpResult = (HttpResult) obj;
        CoroutineScope scope = PlayBillingManager.Companion.getInstance().getIoScope();
        // The launched job is not kept, so it cannot be cancelled from here; cancelling the IO
        // scope cancels it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) ->
                ProcessOrderResultKt.processOrderResult(httpResult, this.$product, this.$onSuccess, this.$onFailure, this.$onFinally, cont));
        return Unit.INSTANCE;
    }
}
