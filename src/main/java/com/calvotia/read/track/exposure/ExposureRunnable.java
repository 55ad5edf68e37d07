/*
 * One Runnable class serving three tracker actions chosen by kind, so each use posts an instance
 * tagged with its own kind.
 */
package com.calvotia.read.track.exposure;

public final class ExposureRunnable implements Runnable {

    public final int kind;
    public final BookExposureTracker target;

    public ExposureRunnable(BookExposureTracker bookExposureTracker, int kind) {
        this.kind = kind;
        this.target = bookExposureTracker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BookExposureTracker target = this.target;
                // Kind 0 resets frameScheduled before calling evaluate; kind 1 calls evaluate and
                // leaves the flag untouched.
                target.frameScheduled = false;
                target.evaluate();
                return;
            }
            case 1:
                this.target.evaluate();
                return;
            // Every kind other than 0 and 1 runs checkExposure.
            default:
                this.target.checkExposure();
                return;
        }
    }
}
