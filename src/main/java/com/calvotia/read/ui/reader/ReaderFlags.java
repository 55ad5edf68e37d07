/*
 * Holds one shared flag constant, NONE, whose value is zero.
 */
package com.calvotia.read.ui.reader;

public final class ReaderFlags {

    public static final int NONE = 0;
}
