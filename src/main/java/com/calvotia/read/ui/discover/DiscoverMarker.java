/*
 * Has no fields or behavior; the public constructor ignores its mode argument.
 */
package com.calvotia.read.ui.discover;

public final class DiscoverMarker {
    public DiscoverMarker(int mode) {
        this();
    }

    private DiscoverMarker() {
    }
}
