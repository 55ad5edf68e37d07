/*
 * Holds one compiled regex that matches runs of one or more whitespace characters, such as the
 * double space in "a  b".
 */
package com.calvotia.read.dokit;

import kotlin.text.Regex;

public final class WhitespaceRegexHolder {
    public static final WhitespaceRegexHolder INSTANCE = new WhitespaceRegexHolder();
    public static final Regex WHITESPACE = new Regex("\\s+");

    private WhitespaceRegexHolder() {
    }
}
