/*
 * Empty final class whose public int constructor ignores its argument and calls the private one.
 */
package com.calvotia.read.track.exposure;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(int i) {
        this();
    }
}
