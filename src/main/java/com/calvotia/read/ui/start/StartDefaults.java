/*
 * Holds one int constant, DEFAULT_FLAG, whose value is zero.
 */
package com.calvotia.read.ui.start;

public final class StartDefaults {
    public static final int DEFAULT_FLAG = 0;
}
