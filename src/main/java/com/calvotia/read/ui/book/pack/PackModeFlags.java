/*
 * Holds a single int constant, MODE_DEFAULT, equal to 0.
 */
package com.calvotia.read.ui.book.pack;

public final class PackModeFlags {
    public static final int MODE_DEFAULT = 0;
}
