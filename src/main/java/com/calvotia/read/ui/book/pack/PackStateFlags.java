/*
 * Holds a single int constant, MODE_NONE, equal to 0.
 */
package com.calvotia.read.ui.book.pack;

public final class PackStateFlags {
    public static final int MODE_NONE = 0;
}
