/*
 * Singleton DramaState for the error case; equality is by type, the hash is a fixed constant, and
 * it prints as Error.
 */
package com.calvotia.read.ui.drama;

public final class ErrorState implements DramaState {
    public static final ErrorState INSTANCE = new ErrorState();

    private ErrorState() {
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorState)) return false;
        return true;
    }

    public int hashCode() {
        return 1494479672;
    }

    public String toString() {
        return "Error";
    }
}
