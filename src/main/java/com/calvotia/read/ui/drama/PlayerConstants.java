/*
 * Holds a single int constant, DEFAULT, set to 0.
 */
package com.calvotia.read.ui.drama;

public final class PlayerConstants {
    public static final int DEFAULT = 0;
}
