/*
 * Holds a regex matching integers written with zero decimals: "-12.00" captures "-12", while
 * "12.50" fails.
 */
package com.calvotia.read.utils;

import kotlin.text.Regex;

public final class IntegerStringPatterns {
    public static final Regex integerWithZerosPattern = new Regex("^([+-]?\\d+)\\.0+$");

    private IntegerStringPatterns() {
    }
}
