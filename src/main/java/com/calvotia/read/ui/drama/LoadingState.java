/*
 * Singleton DramaState for the loading case; equality is by type, the hash is a fixed constant,
 * and it prints as Loading.
 */
package com.calvotia.read.ui.drama;

public final class LoadingState implements DramaState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingState)) return false;
        return true;
    }

    public int hashCode() {
        return -803441044;
    }

    public String toString() {
        return "Loading";
    }
}
