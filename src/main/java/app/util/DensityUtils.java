/*
 * Converts dp to pixels using the app's display density, rounding to the nearest pixel; the other
 * methods are aliases.
 */
package app.util;

import com.calvotia.common.BaseApp;

public class DensityUtils {

    public static int dpToPx(float dpValue){
        float scale= BaseApp.getContext().getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int)(dpValue*scale+0.5f);
    }

    public static int dp2px(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dip2px(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dp(float dpValue) {
        return dpToPx(dpValue);
    }

}
