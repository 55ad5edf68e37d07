/*
 * Holds no state; the int constructor ignores its argument and only delegates.
 */
package com.calvotia.read.ui.reader.retain;

public final class RetainFactory {
    private RetainFactory() {
    }

    public RetainFactory(int i) {
        this();
    }
}
