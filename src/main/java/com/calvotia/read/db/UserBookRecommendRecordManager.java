/*
 * Runs the recommend-record work for a given string on the IO dispatcher by delegating the body to
 * RecommendRecordBodyKt. A static lazy and a per-instance lazy are each created from a
 * ProviderFactory on first access; this class does not read either of them itself.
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

public final class UserBookRecommendRecordManager {
    public static final Companion Companion = new Companion(0);
    public static final Lazy sharedLazy = LazyKt.lazy(new ProviderFactory(3));
    public final Lazy recordLazy = LazyKt.lazy(new ProviderFactory(4));

    /**
     * The work runs on Dispatchers.IO. The caller gets COROUTINE_SUSPENDED while
     * it is pending, otherwise always Unit, whatever the block produced.
     */
    public final Object recommendRecord(String str, Continuation<? super Unit> continuation) {
        // The lambda ignores the scope and passes this manager, the string and the inner
        // continuation to the body, so the work runs off the caller's thread.
        Object iI = BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> RecommendRecordBodyKt.recommendRecordBody(this, str, (Continuation) cont), continuation);
        return iI == CoroutineSingletons.COROUTINE_SUSPENDED ? iI : Unit.INSTANCE;
    }

    public static final class Companion {
        /**
         * The int is ignored; this constructor only delegates to the private one.
         */
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
