/*
 * Runnable that clears one of two flags on the feed activity when run: action 0 clears
 * suppressStoreSheet, and every other action clears storeSheetOpened.
 */
package com.calvotia.read.ui.drama;

public final class ActivityTaskRunnable implements Runnable {
    public final int action;
    public final ShortDramaFeedActivity activity;

    public ActivityTaskRunnable(ShortDramaFeedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                this.activity.suppressStoreSheet = false;
                break;
            default:
                this.activity.storeSheetOpened = false;
                break;
        }
    }
}
