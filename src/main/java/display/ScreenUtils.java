/*
 * Reads from system resources, so no Context is needed.
 */
package display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's metrics. */
public final class ScreenUtils {
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
