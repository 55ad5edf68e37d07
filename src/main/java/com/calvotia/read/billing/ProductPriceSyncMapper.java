/*
 * Adapts BillingManager.mapProductPrice into a Kotlin one-argument function, casting each argument
 * to a Pair before delegating.
 */
package com.calvotia.read.billing;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ProductPriceSyncMapper implements Function1 {
    @Override
    public final Object invoke(Object pair) {
        return BillingManager.mapProductPrice((Pair) pair);
    }
}
