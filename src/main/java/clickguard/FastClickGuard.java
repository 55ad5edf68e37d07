package clickguard;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too closely.
 */
public final class FastClickGuard {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
