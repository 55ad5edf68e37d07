/*
 * Holds exposure keys in insertion order, with each key kept once.
 */
package com.calvotia.read.track.exposure;

import java.util.LinkedHashSet;

public final class ExposedItemSet {
    public final LinkedHashSet<BookExposureKey> exposedItems = new LinkedHashSet<>();
}
