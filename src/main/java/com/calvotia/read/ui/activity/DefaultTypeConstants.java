/*
 * Holds DEFAULT_TYPE, a compile-time constant 0 that javac inlines where it is used.
 */
package com.calvotia.read.ui.activity;

public final class DefaultTypeConstants {
    public static final int DEFAULT_TYPE = 0;
}
