/*
 * Holds a single public int constant, defaultCode, whose value is 0.
 */
package com.calvotia.read.ui.reader.retain;

public final class RetainConstants {

    public static final int defaultCode = 0;
}
