/*
 * Passes Pair(true, false) together with $result to b_2.T for every kind, because all six handlers
 * share one body, so kind only picks which identical method runs. Unlike the failure sender, it
 * touches no dialog, lock or channel source.
 */
package com.calvotia.read.ui.store;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillingResultSender implements Function0 {
    /**
     * Read only by invoke: 0 and 4 map to the handler with the same number, 1 to 3, 2 to 5, 3 to
     * 1, and every other value to 2, and each of these returns the same Pair.
     */
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation $result;

    private final Object invoke$lambda$0() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$1() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$2() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$3() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$4() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    private final Object invoke$lambda$5() {
        Pair pair = new Pair(true, false);
        com.google.firebase.b_2.T(this.$result, pair);
        return Unit.INSTANCE;
    }

    public BillingResultSender(kotlinx.coroutines.CancellableContinuation result, int i) {
        this.kind = i;
        this.$result = result;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invoke$lambda$0();
            case 1:
                return invoke$lambda$3();
            case 2:
                return invoke$lambda$5();
            case 3:
                return invoke$lambda$1();
            case 4:
                return invoke$lambda$4();
            default:
                return invoke$lambda$2();
        }
    }
}
