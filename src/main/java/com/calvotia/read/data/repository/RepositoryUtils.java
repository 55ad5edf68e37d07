package com.calvotia.read.data.repository;

/**
 * Holds no fields, so every instance behaves the same.
 */
public final class RepositoryUtils {
    private RepositoryUtils() {
    }

    // The int argument only selects this public constructor.
    public RepositoryUtils(int marker) {
        this();
    }
}
