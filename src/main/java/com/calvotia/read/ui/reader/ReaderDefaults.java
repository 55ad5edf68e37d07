/*
 * Holds one shared constant, a default index of zero.
 */
package com.calvotia.read.ui.reader;

public final class ReaderDefaults {

    public static final int DEFAULT_INDEX = 0;
}
