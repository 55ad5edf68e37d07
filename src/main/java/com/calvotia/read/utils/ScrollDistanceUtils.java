package com.calvotia.read.utils;

import androidx.core.view.y0_2;

import graphics.EdgeInsets;

public class ScrollDistanceUtils {

    public static int getViewDistance(y0_2 windowInset) {
        if (windowInset != null) {
            try {
                EdgeInsets insets = windowInset.a.g(2);
                // The gap is returned as a non-negative value; null insets or any exception give
                // 0.
                return Math.abs(insets.bottom - insets.top);
            } catch (Exception e) {
            }
        }
        return 0;
    }

}
