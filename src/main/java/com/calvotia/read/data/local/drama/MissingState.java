/*
 * Singleton WatchState for the missing case: any MissingState equals any other, hashes to a fixed
 * constant and prints as "Missing".
 */
package com.calvotia.read.data.local.drama;

public final class MissingState implements WatchState {

    public static final MissingState INSTANCE = new MissingState();

    private MissingState() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits equals, which treats every MissingState as the same value.
        return 1391868866;
    }

    @Override
    public final String toString() {
        return "Missing";
    }
}
