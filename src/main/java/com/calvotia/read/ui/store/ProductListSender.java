/*
 * Holds a continuation and a list, and when invoked passes both to b_2.T and returns
 * Unit.INSTANCE; ProductListHandler builds it as the callback for the localized-price sync.
 */
package com.calvotia.read.ui.store;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductListSender implements Function0 {
    public final kotlinx.coroutines.CancellableContinuation $result;
    public final List $list;

    public ProductListSender(kotlinx.coroutines.CancellableContinuation result, List list) {
        this.$result = result;
        this.$list = list;
    }

    @Override
    public final Object invoke() {
        com.google.firebase.b_2.T(this.$result, this.$list);
        return Unit.INSTANCE;
    }
}
