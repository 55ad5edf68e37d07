package com.calvotia.read.bridge;

import android.content.Context;

import com.calvotia.read.billing.platform.PlayBillingManager;

import kotlinx.coroutines.I_2;

import org.json.JSONObject;

public final class NavigatorBridge extends BaseBridge {

    public static final Companion companion = new Companion(0);

    // Lets the handling coroutine run the base implementation.
    public static final void callSuperHandle(NavigatorBridge bridge) {
        bridge.superHandle();
    }

    @Override
    public final void handle() {
        PlayBillingManager.Companion.getClass();
        // The work moves to a coroutine on the billing IO scope, so handle returns before the base
        // handling runs.
        I_2.C(PlayBillingManager.Companion.getInstance().getIoScope(), null, null, new NavigatorBridge$handle$1(this, null), 3);
    }

    public NavigatorBridge(Context context, JSONObject jSONObject, String str) {
        super(context, jSONObject, str);
    }

    /**
     * Private, so the coroutine can reach it only through callSuperHandle.
     */
    private void superHandle() {
        super.handle();
    }
}
