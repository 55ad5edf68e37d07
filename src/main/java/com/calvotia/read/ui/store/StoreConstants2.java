/*
 * Holds one int constant, DEFAULT_KIND, whose value is zero.
 */
package com.calvotia.read.ui.store;

public final class StoreConstants2 {

    public static final int DEFAULT_KIND = 0;
}
