/*
 * Holds DEFAULT_MODE, a compile-time constant 0 that javac inlines where it is used.
 */
package com.calvotia.read.ui.activity;

public final class DefaultModeConstants {
    public static final int DEFAULT_MODE = 0;
}
