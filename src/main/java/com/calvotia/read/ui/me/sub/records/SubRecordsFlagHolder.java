/*
 * Holds one integer constant, DEFAULT_VALUE, whose value is zero.
 */
package com.calvotia.read.ui.me.sub.records;

public final class SubRecordsFlagHolder {
    public static final int DEFAULT_VALUE = 0;
}
