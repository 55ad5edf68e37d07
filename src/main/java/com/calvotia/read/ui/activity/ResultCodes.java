/*
 * Holds a single result code constant, DEFAULT_CODE, equal to zero.
 */
package com.calvotia.read.ui.activity;

public final class ResultCodes {
    public static final int DEFAULT_CODE = 0;
}
