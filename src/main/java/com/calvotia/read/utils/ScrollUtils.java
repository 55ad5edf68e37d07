package com.calvotia.read.utils;

import androidx.core.view.y0_2;

import graphics.EdgeInsets;

public class ScrollUtils {

    public static int getScrollDistance(y0_2 rootWindowInsets) {
        if (rootWindowInsets == null) {
            return 0;
        }
        try {
            EdgeInsets insets = rootWindowInsets.a.g(2);
            return Math.abs(insets.bottom - insets.top);
        } catch (Exception e) {

        }
        return 0;
    }
}
