/*
 * Returns the absolute gap between the bottom and top insets of inset type 2. It returns 0 when
 * the insets are null or reading them throws.
 */
package com.calvotia.read.utils;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

public class ScrollUtils {

    public static int getScrollDistance(WindowInsetsCompat rootWindowInsets) {
        if (rootWindowInsets == null) {
            return 0;
        }
        try {
            Insets insets = rootWindowInsets.getInsets(2);
            return Math.abs(insets.bottom - insets.top);
        } catch (Exception e) {

        }
        return 0;
    }
}
