/*
 * Singleton PlayerState for the idle case; equality is by type, the hash is a fixed constant, and
 * it prints as Idle.
 */
package com.calvotia.read.ui.drama;

public final class IdleState implements PlayerState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdleState)) return false;
        return true;
    }

    public int hashCode() {
        return -310548606;
    }

    public String toString() {
        return "Idle";
    }
}
