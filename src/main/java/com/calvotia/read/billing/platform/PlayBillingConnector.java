package com.calvotia.read.billing.platform;

import com.android.billingclient.api.C_2;
import com.android.billingclient.api.F_2;
import com.google.android.gms.internal.play_billing.zzjn;

import kotlinx.coroutines.I_2;

public final class PlayBillingConnector implements BillingConnector {

    public final BillingStateListener stateListener = new BillingStateListener(this);

    public final void ensureConnected() {
        PlayBillingManager.Companion.getClass();
        ((BillingClientProvider) PlayBillingManager.Companion.getInstance().getClientProvider()).getClass();
        com.android.billingclient.api.e_2 client = BillingClientHolder.client;
        // A connection is started only when E is false and D() returns false; otherwise this call
        // does nothing.
        if (client.E ? false : !client.D()) {
            startConnect();
        }
    }

    public final void reconnect(int num) {
        PlayBillingManager.Companion.getClass();
        ((BillingClientProvider) PlayBillingManager.Companion.getInstance().getClientProvider()).getClass();
        com.android.billingclient.api.e_2 client = BillingClientHolder.client;
        new com.android.billingclient.api.l_2.a_2(0);
        new com.android.billingclient.api.l_2(0);
        BillingConfigHandler handler = new BillingConfigHandler(num, this);
        client.getClass();
        // If i returns null, the handler is still called below with the result from l(), so it
        // always gets a response.
        if (com.android.billingclient.api.e_2.i(new F_2(client, handler), 30000L, new C_2(3, client, handler), client.t(), client.h()) == null) {
            com.android.billingclient.api.j result = client.l();
            client.H(13, result, zzjn.MISSING_RESULT_FROM_EXECUTE_ASYNC);
            handler.onBillingConfigResponse(result, null);
        }
    }

    public final void startConnect() {
        PlayBillingManager.Companion.getClass();
        // Connecting runs in a coroutine on the manager's IO scope, so this returns before the
        // connection is made.
        I_2.C(PlayBillingManager.Companion.getInstance().getIoScope(), null, null, new PlayBillingConnector$Companion$instance$2$1$startConnect$1(this, null), 3);
    }
}
