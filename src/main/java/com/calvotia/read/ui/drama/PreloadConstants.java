/*
 * Holds a single int constant, DEFAULT, set to 0.
 */
package com.calvotia.read.ui.drama;

public final class PreloadConstants {
    public static final int DEFAULT = 0;
}
