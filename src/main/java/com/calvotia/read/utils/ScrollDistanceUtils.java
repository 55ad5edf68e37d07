/*
 * Gives the navigation bar's inset size from window insets, or 0 for null insets or on any
 * exception.
 */
package com.calvotia.read.utils;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class ScrollDistanceUtils {

    public static int getViewDistance(WindowInsetsCompat windowInset) {
        if (windowInset != null) {
            try {
                Insets insets = windowInset.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Bottom 48 and top 0 give 48.
                return Math.abs(insets.bottom - insets.top);
            } catch (Exception e) {
            }
        }
        return 0;
    }

}
