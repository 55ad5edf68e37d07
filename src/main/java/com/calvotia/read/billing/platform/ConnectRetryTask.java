/*
 * Deferred retry that issues the product-details query again on the shared billing client. It
 * passes a new ProductDetailsCallback carrying the same query parameters, processor, product ids
 * and success and error callbacks, so a further failure can schedule another retry.
 */
package com.calvotia.read.billing.platform;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConnectRetryTask implements Function0 {
    public final PlayProductProcessor $productProcessor;
    public final QueryProductDetailsParams $context;
    public final List $productIds;
    public final Function1 $onSuccess;
    public final Function2 $onError;
    public final int $currentAttempt;

    public ConnectRetryTask(int currentAttempt, QueryProductDetailsParams context, PlayProductProcessor productProcessor, List productIds, Function1 onSuccess, Function2 onError) {
        this.$productProcessor = productProcessor;
        this.$context = context;
        this.$productIds = productIds;
        this.$onSuccess = onSuccess;
        this.$onError = onError;
        this.$currentAttempt = currentAttempt;
    }

    @Override
    public final Object invoke() {
        // The callback gets the next attempt number; for example, currentAttempt 2 gives it 3.
        int i10 = this.$currentAttempt + 1;
        BillingClientHolder.INSTANCE.getBillingClient().queryProductDetailsAsync(this.$context, new ProductDetailsCallback(i10, this.$context, this.$productProcessor, this.$productIds, this.$onSuccess, this.$onError));
        return Unit.INSTANCE;
    }
}
