/*
 * Callback that receives a product list and passes it, or the default products when the list is
 * null or empty, to the stored continuation, wrapped in a PaymentProductLocalPriceMergeResult.
 */
package com.calvotia.read.billing;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductListResumer implements Function1 {
    public final ArrayList $defaultProducts;
    public final kotlinx.coroutines.CancellableContinuation $continuation;

    public ProductListResumer(ArrayList defaultProducts, kotlinx.coroutines.CancellableContinuation continuation) {
        this.$defaultProducts = defaultProducts;
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        boolean z6 = false;
        // z6 is true only for a non-null, non-empty list; an empty list and null both fall back to
        // $defaultProducts.
        if (list != null && !list.isEmpty()) {
            z6 = true;
        }
        if (!z6) {
            list = null;
        }
        List list2 = list == null ? this.$defaultProducts : list;
        // The flag is always true, whichever list was chosen.
        PaymentProductLocalPriceMergeResult paymentProductLocalPriceMergeResult = new PaymentProductLocalPriceMergeResult(list2, true);
        com.google.firebase.b_2.T(this.$continuation, paymentProductLocalPriceMergeResult);
        return Unit.INSTANCE;
    }
}
