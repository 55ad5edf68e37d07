/*
 * Holds DEFAULT_INDEX fixed at 0 as an inlined compile-time constant.
 */
package com.calvotia.read.ui.library;

public final class PageConstants {

    public static final int DEFAULT_INDEX = 0;
}
