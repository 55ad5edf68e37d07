/*
 * Holds a single int constant, DEFAULT_VALUE, which is zero.
 */
package com.calvotia.read.ui.discover;

public final class BookstoreConstants {
    public static final int DEFAULT_VALUE = 0;
}
