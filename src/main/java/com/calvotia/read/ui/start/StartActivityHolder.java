/*
 * Holds a final reference to the StartActivity passed in at construction.
 */
package com.calvotia.read.ui.start;

public final class StartActivityHolder {

    public final StartActivity activity;

    public StartActivityHolder(StartActivity activity) {
        this.activity = activity;
    }
}
