/*
 * Task that gets the billing manager's connector and asks it to connect when needed, then returns
 * Unit.
 */
package com.calvotia.read.billing;

import com.calvotia.read.billing.platform.PlayBillingConnector;
import com.calvotia.read.billing.platform.PlayBillingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectorPreheatTask implements Function0 {

    /**
     * The manager's connector is cast to PlayBillingConnector, so any other connector type throws
     * ClassCastException here.
     */
    @Override
    public final Object invoke() {
        PaymentProductPreheater preheater = PaymentProductPreheater.INSTANCE;
        PlayBillingManager.Companion.getClass();
        ((PlayBillingConnector) PlayBillingManager.Companion.getInstance().getConnector()).ensureConnected();
        return Unit.INSTANCE;
    }
}
