package com.calvotia.read.track;

/** The other-channel normal-install hook App registers with TrackInitRegistry; nothing reads it. */
public final class TrackingStub {
}
