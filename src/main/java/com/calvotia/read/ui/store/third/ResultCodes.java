/*
 * Holds one result code constant, DEFAULT, with the value zero.
 */
package com.calvotia.read.ui.store.third;

public final class ResultCodes {
    public static final int DEFAULT = 0;
}
