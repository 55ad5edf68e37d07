/*
 * Holds nothing; the int constructor only delegates to the private one.
 */
package com.calvotia.read.ui.activity;

public final class ActivityUtils {
    public ActivityUtils(int i) {
        this();
    }

    private ActivityUtils() {
    }
}
