/*
 * Receives a product list, substitutes the fallback list when the received one is null or empty,
 * and passes the chosen list to BillingManager.Companion.syncProductLocalizedPrice with a
 * ProductListSender that carries the same list and the continuation.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.billing.BillingManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductListHandler implements Function1 {
    public final ArrayList $fallbackList;
    public final kotlinx.coroutines.CancellableContinuation $result;

    public ProductListHandler(ArrayList list, kotlinx.coroutines.CancellableContinuation result) {
        this.$fallbackList = list;
        this.$result = result;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // An empty product list is treated like a missing one
        if (list == null || ((Collection) list).isEmpty()) {
            list = null;
        }
        // Example: an empty list becomes null above and then the fallback; a one-product list is
        // kept as it is.
        if (list == null) {
            list = this.$fallbackList;
        }
        BillingManager.Companion companion = BillingManager.Companion;
        // The sender holds the same list object that is given to the sync call, not a copy made
        // here.
        ProductListSender productListSender = new ProductListSender(this.$result, list);
        companion.getClass();
        BillingManager.Companion.syncProductLocalizedPrice(list, productListSender);
        return Unit.INSTANCE;
    }
}
