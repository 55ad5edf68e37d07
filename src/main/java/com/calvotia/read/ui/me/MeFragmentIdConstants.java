/*
 * Holds one int constant, DEFAULT, equal to zero.
 */
package com.calvotia.read.ui.me;

/**
 * 常量类
 */
public final class MeFragmentIdConstants {

    public static final int DEFAULT = 0;

}
