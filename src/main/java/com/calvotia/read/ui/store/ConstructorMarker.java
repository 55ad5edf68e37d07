/*
 * A final class that can only be built through its public constructor, which ignores its int
 * argument.
 */
package com.calvotia.read.ui.store;

public final class ConstructorMarker {

    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {
    }
}
