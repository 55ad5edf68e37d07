/*
 * Stateless class whose int constructor ignores its argument and delegates to the private one.
 */
package com.calvotia.read.dokit;

public final class DokitUtilsZ {

    public DokitUtilsZ(int i) {
        this();
    }

    private DokitUtilsZ() {
    }
}
