/*
 * Holds one integer constant, DEFAULT_VALUE, whose value is zero.
 */
package com.calvotia.read.ui.me.unlock.records;

public final class UnlockRecordsStateHolder {
    public static final int DEFAULT_VALUE = 0;
}
