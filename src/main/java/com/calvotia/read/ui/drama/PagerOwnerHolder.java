/*
 * Holds one final reference to a ShortDramaFeedAdapter, set at construction.
 */
package com.calvotia.read.ui.drama;

public final class PagerOwnerHolder {
    public final ShortDramaFeedAdapter owner;

    public PagerOwnerHolder(ShortDramaFeedAdapter owner) {
        this.owner = owner;
    }
}
