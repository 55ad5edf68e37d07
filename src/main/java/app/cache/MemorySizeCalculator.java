/*
 * Reads the activity manager, context and display metrics once at construction and keeps them in
 * public final fields. It also sets a memory cache scale: it starts at BYTES_PER_PIXEL and becomes
 * zero on low-RAM devices from Android O onward.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.core.view.E0_2;

public final class MemorySizeCalculator {
    /**
     * This is 4 below Android O (API 26) and 1 from API 26 on.
     */
    public static final int BYTES_PER_PIXEL =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final E0_2 screenDimensions;
    /**
     * Starts as BYTES_PER_PIXEL converted to float, for example 4.0 on API 25.
     */
    public float memoryCacheScale = BYTES_PER_PIXEL;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new E0_2(context.getResources().getDisplayMetrics());

        // Both conditions must hold for the scale to become 0.0; a low-RAM device below API 26
        // keeps 4.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && this.activityManager.isLowRamDevice()) {
            this.memoryCacheScale = 0.0f;
        }
    }
}
