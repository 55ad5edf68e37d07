/*
 * Zero-argument callback that, when run, passes the captured continuation and a new Pair(TRUE,
 * FALSE) to b_2.T and returns Unit.
 */
package com.calvotia.read.ui.store;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelSignalAction implements Function0 {
    public final int variant;
    /**
     * The continuation is passed to b_2.T on every invoke, so invoking the same instance again
     * repeats the call with the same continuation.
     */
    public final kotlinx.coroutines.CancellableContinuation $channel;

    public ChannelSignalAction(kotlinx.coroutines.CancellableContinuation channel, int variant) {
        this.variant = variant;
        this.$channel = channel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All six branches, default included, run identical code, so the variant has no effect on
        // the result. Here the first element is TRUE, while every branch of StoreActionRunner that
        // sends a pair puts FALSE first.
        switch (this.variant) {
            case 0:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
            case 1:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
            case 2:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
            case 3:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
            case 4:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
            default:
                com.google.firebase.b_2.T(this.$channel, new Pair(Boolean.TRUE, Boolean.FALSE));
                return Unit.INSTANCE;
        }
    }
}
