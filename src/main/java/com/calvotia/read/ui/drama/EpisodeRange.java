/*
 * Immutable pair of start and end episode numbers with value equality, so ranges with equal bounds
 * compare equal and hash alike.
 */
package com.calvotia.read.ui.drama;

public final class EpisodeRange {
    public final int start;
    public final int end;

    public EpisodeRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EpisodeRange)) return false;
        EpisodeRange that = (EpisodeRange) other;
        return this.start == that.start && this.end == that.end;
    }

    public int hashCode() {
        // Hash is 31 times start plus end; for (1, 10) that gives 31 + 10 = 41.
        return Integer.hashCode(start) * 31 + Integer.hashCode(end);
    }

    public String toString() {
        return "EpisodeRange(start=" + start + ", end=" + end + ")";
    }
}
