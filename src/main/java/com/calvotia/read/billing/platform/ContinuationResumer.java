/*
 * Turns a one-argument callback into the resumption of a waiting cancellable continuation. The
 * mode, fixed at construction, decides whether the callback carries a Boolean result or a
 * Throwable.
 */
package com.calvotia.read.billing.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinuationResumer implements Function1 {
    public final kotlinx.coroutines.CancellableContinuation continuation;
    // 0: resume with the received Boolean; otherwise resume with Unit on a Throwable.
    public final int mode;

    public ContinuationResumer(kotlinx.coroutines.CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object t) {
        switch (this.mode) {
            // Mode 0 casts the argument to Boolean, so any other type throws ClassCastException,
            // then hands it with the continuation to b_2.T.
            case 0:
                Boolean bool = (Boolean) t;
                com.google.firebase.b_2.T(this.continuation, bool);
                break;
            // Any nonzero mode ignores the Throwable's contents and resumes normally with Unit, so
            // the waiting coroutine continues instead of receiving an exception.
            default:
                Throwable th = (Throwable) t;
                this.continuation.resumeWith(Unit.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
