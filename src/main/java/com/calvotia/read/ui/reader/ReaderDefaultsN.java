/*
 * Holds one int constant, DEFAULT_VALUE, which is zero.
 */
package com.calvotia.read.ui.reader;

public final class ReaderDefaultsN {
    public static final int DEFAULT_VALUE = 0;
}
