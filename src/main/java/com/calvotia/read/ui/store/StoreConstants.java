/*
 * Holds one int constant, NONE, whose value is 0.
 */
package com.calvotia.read.ui.store;

public final class StoreConstants {
    public static final int NONE = 0;
}
