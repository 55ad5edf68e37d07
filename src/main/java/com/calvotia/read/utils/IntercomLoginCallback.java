/*
 * Writes one log line for each login outcome, both under the IntercomManager tag; the success line
 * quotes the manager's lastUserId.
 */
package com.calvotia.read.utils;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

import logging.Logger2;

/**
 * Logs how IntercomManager's login of the user ended.
 */
public final class IntercomLoginCallback implements IntercomStatusCallback {
    public final IntercomManager manager;

    public IntercomLoginCallback(IntercomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        // lastUserId is read when the success arrives, so it shows whatever the manager holds at
        // that moment.
        Logger2.log("IntercomManager", "Intercom login success: " + manager.lastUserId);
    }

    @Override
    public void onFailure(IntercomError error) {
        Logger2.log("IntercomManager", "Intercom login failed: " + error.getErrorMessage());
    }
}
