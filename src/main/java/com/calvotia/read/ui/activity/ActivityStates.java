/*
 * Holds one public int constant, zero, named as the default state.
 */
package com.calvotia.read.ui.activity;

public final class ActivityStates {
    public static final int DEFAULT_STATE = 0;
}
