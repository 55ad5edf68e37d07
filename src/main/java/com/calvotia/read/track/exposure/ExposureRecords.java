/*
 * Maps each exposure key to a Long in insertion order; the window-focus listener empties this map
 * when focus is lost.
 */
package com.calvotia.read.track.exposure;

import java.util.LinkedHashMap;

public final class ExposureRecords {
    public final LinkedHashMap<BookExposureKey, Long> exposureRecords = new LinkedHashMap<>();

    static {
        new ConstructorMarker(0);
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(int i) {
            this();
        }
    }
}
