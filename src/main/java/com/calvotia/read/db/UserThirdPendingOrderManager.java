/*
 * Manages pending orders through two suspend entry points, clear and savePendingOrder. Each
 * switches to Dispatchers.IO and delegates to a separate body function. getInstance returns the
 * object held by the static lazy, so callers share one instance that is created on first use.
 */
package com.calvotia.read.db;

import com.calvotia.read.billing.platform.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UserThirdPendingOrderManager {
    public static final Companion Companion = new Companion(0);
    public static final Lazy sharedLazy = LazyKt.lazy(new ProviderFactory(5));
    public final Lazy pendingLazy = LazyKt.lazy(new ProviderFactory(6));

    public static UserThirdPendingOrderManager getInstance() {
        return (UserThirdPendingOrderManager) sharedLazy.getValue();
    }

    public final Object clear(Continuation<? super Unit> continuation) {
        // Unlike savePendingOrder, this returns the result of withContext as is, so the caller
        // sees either whatever the clear body completes with or COROUTINE_SUSPENDED.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> ClearBodyKt.clearBody(this, (Continuation) cont), continuation);
    }

    public final Object savePendingOrder(String str, Integer num, Continuation<? super Unit> continuation) {
        // Incomplete input is dropped without dispatching: ("", 5) and ("id", null) both return
        // Unit at once, and the save body is never called.
        if (str == null || str.length() == 0 || num == null) {
            return Unit.INSTANCE;
        }
        Object iI = BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> SavePendingOrderBodyKt.savePendingOrderBody(this, str, num, (Continuation) cont), continuation);
        // Any completed result is mapped to Unit; only the suspended marker is passed back to the
        // caller.
        return iI == CoroutineSingletons.COROUTINE_SUSPENDED ? iI : Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
