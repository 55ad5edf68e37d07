/*
 * Has no members; the public constructor ignores its int and delegates to the private one.
 */
package com.calvotia.read.scheme.kiki.bridge.action.view;

public final class BridgeViewUtils {
    public BridgeViewUtils(int i) {
        this();
    }

    private BridgeViewUtils() {}
}
