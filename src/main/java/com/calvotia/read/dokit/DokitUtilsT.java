/*
 * Stateless class whose int constructor ignores its argument and delegates to the private one.
 */
package com.calvotia.read.dokit;

public final class DokitUtilsT {

    public DokitUtilsT(int i) {
        this();
    }

    private DokitUtilsT() {
    }
}
