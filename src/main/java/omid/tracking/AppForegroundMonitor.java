/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. A start marks the
 * app foregrounded, and a stop re-checks the process importance and hasFocusedWindow. Only an
 * actual change of the flag is reported. Reports go first to the overridable onForegroundChanged
 * hook and then to the optional listener, and both are skipped while trackingEnabled is false,
 * although inForeground is still updated.
 */
package omid.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public AppStateListener listener;
    public boolean inForeground;
    public boolean trackingEnabled;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Repeated starts while already foregrounded report nothing, so only the transition is
        // announced.
        if (!inForeground) {
            inForeground = true;
            if (trackingEnabled) {
                onForegroundChanged(true);
                AppStateListener stateListener = listener;
                if (stateListener != null) {
                    stateListener.onForegroundChanged(true);
                }
            }
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed object with this process's current state, including
        // its importance.
        ActivityManager.getMyMemoryState(appProcessInfo);
        // 100 is IMPORTANCE_FOREGROUND
        boolean newInForeground = appProcessInfo.importance == 100 || hasFocusedWindow();
        if (inForeground != newInForeground) {
            inForeground = newInForeground;
            if (trackingEnabled) {
                onForegroundChanged(inForeground);
                AppStateListener stateListener = listener;
                if (stateListener != null) {
                    stateListener.onForegroundChanged(inForeground);
                }
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Hook for subclasses, called before the listener on each reported change.
     */
    public void onForegroundChanged(boolean inForeground) {
    }

    public boolean hasFocusedWindow() {
        return false;
    }
}
