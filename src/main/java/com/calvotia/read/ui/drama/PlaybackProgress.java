/*
 * Mutable pair of an index and a position in milliseconds, both 0 until set.
 */
package com.calvotia.read.ui.drama;

public final class PlaybackProgress {
    public int index;
    public long positionMs;
}
