/*
 * Holds a single public int constant, defaultValue, whose value is 0.
 */
package com.calvotia.read.ui.reward;

public final class ConsentHelper {

    public static final int defaultValue = 0;
}
