/*
 * Foreground listener of two kinds, each with a lazily created shared instance, that starts or
 * cancels a scan scheduler. Coming to the foreground starts scanning. Going to the background
 * removes the scheduler's pending scan task and clears its handler. Kind 0 drives the primary
 * scanner and any other kind drives the secondary one.
 */
package omid.tracking;

import android.database.ContentObserver;
import android.os.Handler;

import bridge.ForegroundListener;

public final class VisibilityTracker implements AppStateListener, ForegroundListener {
    public ContentObserver observer;
    public static VisibilityTracker primaryInstance;
    public static VisibilityTracker secondaryInstance;
    public final Object debouncedFinder;
    public Object payload;
    public float level;

    public final int kind;

    public VisibilityTracker(int kind, Object handler, Object debouncedFinder) {
        this.kind = kind;
        level = 0.0F;
        this.debouncedFinder = debouncedFinder;
    }


    /**
     * Created on the first call and returned on every later call.
     */
    public static VisibilityTracker getPrimary() {
        if (primaryInstance == null) {
            primarytracking.FinderTask debouncedFinder = new primarytracking.FinderTask();
            primarytracking.StateHandler handler = new primarytracking.StateHandler();
            primaryInstance = new VisibilityTracker(0, handler, debouncedFinder);
        }

        return primaryInstance;
    }

    public static VisibilityTracker getSecondary() {
        if (secondaryInstance == null) {
            secondarytracking.FinderTask debouncedFinder = new secondarytracking.FinderTask();
            secondarytracking.StateHandler handler = new secondarytracking.StateHandler();
            secondaryInstance = new VisibilityTracker(1, handler, debouncedFinder);
        }

        return secondaryInstance;
    }

    @Override
    public final void onForegroundChanged(boolean inForeground) {
        // getPrimary passes kind 0 and getSecondary passes kind 1, so each instance always takes
        // the same branch.
        switch (kind) {
            case 0:
                if (inForeground) {
                    primaryscan.ScanScheduler.start();
                } else {
                    // Stop the pending scan
                    Handler handler = primaryscan.ScanScheduler.handler;
                    // A null handler means no scan is posted, so there is nothing to cancel.
                    if (handler != null) {
                        handler.removeCallbacks(primaryscan.ScanScheduler.scanTask);
                        // Clearing the field makes a later background report skip cancellation
                        // until a start sets the handler again.
                        primaryscan.ScanScheduler.handler = null;
                    }
                }
                break;
            default:
                if (inForeground) {
                    secondaryscan.ScanScheduler.start();
                } else {
                    // The same cancellation as the primary branch, applied to the secondary
                    // scheduler's handler and task.
                    Handler handler = secondaryscan.ScanScheduler.handler;
                    if (handler != null) {
                        handler.removeCallbacks(secondaryscan.ScanScheduler.scanTask);
                        secondaryscan.ScanScheduler.handler = null;
                    }
                }
        }

    }
}
