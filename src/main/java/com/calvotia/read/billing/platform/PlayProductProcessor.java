package com.calvotia.read.billing.platform;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.I_2;

public final class PlayProductProcessor implements ProcessorProvider {
    /**
     * Delivers the list to function1 inside a coroutine on the IO scope; this method returns
     * before delivery.
     */
    public static void notifySuccess(List list, Function1 function1) {
        PlayBillingManager.Companion.getClass();
        I_2.C(PlayBillingManager.Companion.getInstance().getIoScope(), null, null, new PlayProductProcessor$Companion$instance$2$1$success$1(function1, list, null), 3);
    }
}
