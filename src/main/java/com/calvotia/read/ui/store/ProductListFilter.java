/*
 * Takes a product list and, if that list is null or empty, uses the captured fallback list
 * instead. It then asks BillingManager to sync localized prices for the chosen list, with a
 * ProductListSender built from the same continuation and list.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductListFilter implements Function1 {
    public final ArrayList $fallbackList;
    public final kotlinx.coroutines.CancellableContinuation $channel;

    public ProductListFilter(ArrayList arrayList, kotlinx.coroutines.CancellableContinuation channel) {
        this.$fallbackList = arrayList;
        this.$channel = channel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // For example, an empty result list means the fallback list is both synced and handed to
        // the ProductListSender.
        if (list == null || list.isEmpty()) {
            list = this.$fallbackList;
        }
        BillingManager.Companion.syncProductLocalizedPrice(list, new ProductListSender(this.$channel, list));
        return Unit.INSTANCE;
    }
}
