/*
 * Stateless singleton whose private constructor leaves INSTANCE as its only object.
 */
package com.calvotia.read.ui.reader;

public final class ReaderHolder {
    public static final ReaderHolder INSTANCE = new ReaderHolder();
    private ReaderHolder() {}
}
