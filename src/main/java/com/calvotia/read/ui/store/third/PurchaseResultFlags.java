/*
 * Holds one flag constant, NONE, with the value zero.
 */
package com.calvotia.read.ui.store.third;

public final class PurchaseResultFlags {
    public static final int NONE = 0;
}
