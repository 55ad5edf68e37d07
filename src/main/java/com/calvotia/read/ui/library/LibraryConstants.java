/*
 * Holds one int constant, DEFAULT, equal to zero.
 */
package com.calvotia.read.ui.library;

/**
 * 常量类
 */
public final class LibraryConstants {

    public static final int DEFAULT = 0;

}
