/*
 * Callback whose behaviour depends on kind: kind 0 treats the argument as a Boolean and passes it
 * on with the continuation, and any other kind treats it as a Throwable and resumes the
 * continuation with Unit.
 */
package com.calvotia.read.billing.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanResultCallback implements Function1 {
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation $continuation;

    public BooleanResultCallback(kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        int i10 = this.kind;
        kotlinx.coroutines.CancellableContinuation continuation = this.$continuation;
        switch (i10) {
            case 0:
                Boolean value = (Boolean) obj;
                // A null result throws NullPointerException here.
                value.getClass();
                com.google.firebase.b_2.T(continuation, value);
                return Unit.INSTANCE;
            default:
                Throwable it = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                // The throwable is not used; the continuation resumes normally with Unit.
                continuation.resumeWith(unit);
                return unit;
        }
    }
}
