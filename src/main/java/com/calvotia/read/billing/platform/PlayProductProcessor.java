/*
 * Product processor whose notifySuccess delivers a product list to a callback on the billing
 * manager's IO scope.
 */
package com.calvotia.read.billing.platform;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayProductProcessor implements ProcessorProvider {
    /**
     * Returns at once; the callback runs later in the launched coroutine, so callers cannot rely
     * on it having run when this method returns.
     */
    public static void notifySuccess(List list, Function1 function1) {
        BuildersKt.launch(PlayBillingManager.Companion.getInstance().getIoScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            function1.invoke(list);
            return Unit.INSTANCE;
        });
    }
}
