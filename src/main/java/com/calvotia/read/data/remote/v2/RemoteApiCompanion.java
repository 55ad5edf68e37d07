package com.calvotia.read.data.remote.v2;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class RemoteApiCompanion {
    private RemoteApiCompanion() {
    }

    // The int argument only selects this public constructor.
    public RemoteApiCompanion(int marker) {
        this();
    }
}
