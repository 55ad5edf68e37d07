/*
 * Holds a single int constant, FLAG_NONE, equal to 0.
 */
package com.calvotia.read.ui.bubble;

public final class BubbleFlags {
    public static final int FLAG_NONE = 0;
}
