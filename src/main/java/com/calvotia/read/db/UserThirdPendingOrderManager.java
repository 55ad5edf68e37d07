package com.calvotia.read.db;

import scheduling.ContextElement;
import scheduling.CoroutineDispatchers;

import com.calvotia.read.billing.platform.ProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * sharedLazy is static and built once per class load. pendingLazy is per instance, created on
 * first use.
 */
public final class UserThirdPendingOrderManager {
    public static final Companion Companion = new Companion(0);
    public static final Lazy sharedLazy = LazyKt.lazy(new ProviderFactory(5));
    public final Lazy pendingLazy = LazyKt.lazy(new ProviderFactory(6));

    public final Object clear(Continuation<? super Unit> continuation) {
        ContextElement contextElement = Dispatchers.a;
        // The withContext result is returned as is, unlike savePendingOrder, which maps any
        // non-suspended result to Unit.
        return BuildersKt.withContext(CoroutineDispatchers.dispatcher, new UserThirdPendingOrderManager$clear$2(this, null), continuation);
    }

    public final Object savePendingOrder(String str, Integer num, Continuation<? super Unit> continuation) {
        // A null or empty order string, or a null num, is a no-op. It returns Unit at once,
        // without switching dispatcher.
        if (str == null || str.length() == 0 || num == null) {
            return Unit.INSTANCE;
        }
        ContextElement contextElement = Dispatchers.a;
        Object iI = BuildersKt.withContext(CoroutineDispatchers.dispatcher, new UserThirdPendingOrderManager$savePendingOrder$2(this, str, num, null), continuation);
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
