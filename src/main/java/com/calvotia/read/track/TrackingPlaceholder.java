package com.calvotia.read.track;

/** The Adjust binding App registers with TrackInitRegistry; nothing reads it. */
public final class TrackingPlaceholder {
}
