/*
 * Holds a single int constant, TYPE_NONE, equal to 0.
 */
package com.calvotia.read.ui.bubble;

public final class BubbleConstants {
    public static final int TYPE_NONE = 0;
}
