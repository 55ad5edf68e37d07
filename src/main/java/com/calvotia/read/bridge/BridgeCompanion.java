package com.calvotia.read.bridge;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class BridgeCompanion {
    private BridgeCompanion() {
    }

    // The int argument only selects this public constructor.
    public BridgeCompanion(int marker) {
        this();
    }
}
