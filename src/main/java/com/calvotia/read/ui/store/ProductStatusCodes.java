/*
 * Holds one status constant, DEFAULT, whose value is 0.
 */
package com.calvotia.read.ui.store;

public final class ProductStatusCodes {
    public static final int DEFAULT = 0;
}
