/*
 * Empty holder whose int constructor ignores its argument and delegates to the private one.
 */
package com.calvotia.read.ui.drama;

public final class FeedCompanion {
    public FeedCompanion(int i) {
        this();
    }

    private FeedCompanion() {
    }
}
