/*
 * Holds a single int constant, DEFAULT, set to 0, and nothing else.
 */
package com.calvotia.read.ui.reader.retain;

public final class RetainStateKeys {
    public static final int DEFAULT = 0;
}
