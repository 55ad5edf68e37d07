package com.calvotia.read.bridge;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class NavigatorBridgeCompanion {
    private NavigatorBridgeCompanion() {
    }

    // The int argument only selects this public constructor.
    public NavigatorBridgeCompanion(int marker) {
        this();
    }
}
