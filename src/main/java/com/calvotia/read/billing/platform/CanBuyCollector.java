/*
 * Flow collector that reads a server can-buy response and allows the purchase only when the
 * response data exists and its canBuy flag equals 1. When the purchase is not allowed, it reports
 * a failure with code 0 and the server message to the billing manager. The boolean result then
 * goes on with the stored continuation.
 */
package com.calvotia.read.billing.platform;

import com.calvotia.read.model.entity.CanBuyBean;
import com.calvotia.read.model.entity.HttpResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CanBuyCollector implements FlowCollector {
    public final kotlinx.coroutines.CancellableContinuation $continuation;

    public CanBuyCollector(kotlinx.coroutines.CancellableContinuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        HttpResult httpResult = (HttpResult) obj;
        CanBuyBean canBuyBeanB = (CanBuyBean) httpResult.getData();
        boolean z6 = false;
        if (canBuyBeanB != null && canBuyBeanB.getCanBuy() == 1) {
            z6 = true;
        }
        if (!z6) {
            PlayBillingManager.Companion.getClass();
            PlayBillingManager manager = PlayBillingManager.Companion.getInstance();
            CanBuyBean bean = (CanBuyBean) httpResult.getData();
            String message;
            // A missing bean or missing message is reported as an empty string.
            if (bean == null || (message = bean.getMessage()) == null) {
                message = "";
            }
            manager.dispatchPurchaseFailsIfNeed(0, message);
        }
        com.google.firebase.b_2.T(this.$continuation, z6);
        return Unit.INSTANCE;
    }
}
