package com.calvotia.read.bridge;

import android.content.Context;

import com.calvotia.read.billing.platform.PlayBillingManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

public final class NavigatorBridge extends BaseBridge {

    public static final NavigatorBridgeCompanion companion = new NavigatorBridgeCompanion(0);

    // Lets the handling coroutine run the base implementation.
    public static final void callSuperHandle(NavigatorBridge bridge) {
        bridge.superHandle();
    }

    @Override
    public final void execute() {
        PlayBillingManager.Companion.getClass();
        // The work moves to a coroutine on the billing IO scope, so execute returns before the
        // route is handled.
        BuildersKt.launch(PlayBillingManager.Companion.getInstance().getIoScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            NavigatorBridgeRouteKt.handleRoute(this);
            return Unit.INSTANCE;
        });
    }

    public NavigatorBridge(Context context, JSONObject jSONObject, String str) {
        super(context, jSONObject, str);
    }

    /**
     * Private, so the coroutine can reach it only through callSuperHandle.
     */
    private void superHandle() {
        super.execute();
    }
}
