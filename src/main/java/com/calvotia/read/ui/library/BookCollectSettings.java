/*
 * Holds a single int constant, DEFAULT, equal to 0.
 */
package com.calvotia.read.ui.library;

public final class BookCollectSettings {
    public static final int DEFAULT = 0;
}
