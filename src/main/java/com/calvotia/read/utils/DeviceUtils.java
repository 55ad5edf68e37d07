/*
 * Decides whether the device counts as a tablet from its screen size class or its physical
 * diagonal.
 */
package com.calvotia.read.utils;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.calvotia.common.BaseApp;

public class DeviceUtils {

    public static boolean isTablet() {
        try {
            // Size class 3 is SCREENLAYOUT_SIZE_LARGE, so large and xlarge screens count.
            boolean xlarge = ((BaseApp.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);
            WindowManager w = ((WindowManager) BaseApp.getContext().getSystemService("window"));
            Display d = w.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            // Diagonal in inches from pixels over dpi: 1080×1920 at 420 dpi gives about 2.57 by
            // 4.57, so 5.24 inches and not a tablet; any exception returns false.
            double screenInches = Math.sqrt(x + y);
            return xlarge || screenInches >= 7d;
        } catch (Exception e) {
            return false;
        }

    }
}
