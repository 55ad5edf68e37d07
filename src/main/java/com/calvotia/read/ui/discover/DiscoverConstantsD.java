/*
 * Holds a single public int constant, value, fixed at zero.
 */
package com.calvotia.read.ui.discover;

public final class DiscoverConstantsD {
    public static final int value = 0;
}
