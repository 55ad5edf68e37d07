package com.calvotia.read.track;

/**
 * Process-wide tracking state. initialized is set by the first activity resume after the server
 * time is synced, which then records the active day once per process.
 */
public final class TrackerHelper {
    public static boolean initialized;

    private TrackerHelper() {
    }
}
