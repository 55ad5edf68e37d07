package com.calvotia.read.billing.platform;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.GetBillingConfigParams;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayBillingConnector implements BillingConnector {

    public final BillingStateListener stateListener = new BillingStateListener(this);

    public final void ensureConnected() {
        BillingClient client = BillingClientHolder.INSTANCE.getBillingClient();
        // A connection is started only when the client is neither connecting nor ready; otherwise
        // this call does nothing.
        if (client.getConnectionState() == BillingClient.ConnectionState.CONNECTING ? false : !client.isReady()) {
            startConnect();
        }
    }

    public final void getBillingConfigAsync(int num) {
        BillingConfigHandler handler = new BillingConfigHandler(num, this);
        // The handler gets every response, failures included, and retries a disconnect itself.
        BillingClientHolder.INSTANCE.getBillingClient().getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), handler);
    }

    public final void startConnect() {
        // Connecting runs in a coroutine on the manager's IO scope, so this returns before the
        // connection is made.
        BuildersKt.launch(PlayBillingManager.Companion.getInstance().getIoScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            BillingConnectCoroutineKt.connectBilling(this);
            return Unit.INSTANCE;
        });
    }
}
