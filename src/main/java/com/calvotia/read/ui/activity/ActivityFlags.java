/*
 * Holds one public int constant, zero, named as the default flag.
 */
package com.calvotia.read.ui.activity;

public final class ActivityFlags {
    public static final int DEFAULT_FLAG = 0;
}
