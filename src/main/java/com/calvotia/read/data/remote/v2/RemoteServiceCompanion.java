package com.calvotia.read.data.remote.v2;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class RemoteServiceCompanion {
    private RemoteServiceCompanion() {
    }

    // The int argument only selects this public constructor.
    public RemoteServiceCompanion(int marker) {
        this();
    }
}
