package com.calvotia.read.data.repository;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class RepositoryCompanion {
    private RepositoryCompanion() {
    }

    // The int argument only selects this public constructor.
    public RepositoryCompanion(int marker) {
        this();
    }
}
