/*
 * Class with no state; its public constructor ignores the int flag and only delegates to the
 * private no-argument one.
 */
package com.calvotia.read.ui.bubble;

public final class BubbleUtils {
    private BubbleUtils() {
    }

    public BubbleUtils(int flag) {
        this();
    }
}
